/*
 * Adapts PurchaseManager to the Billing library's acknowledgement callback. It keeps the manager
 * given at construction and, when an acknowledgement result arrives, calls the static
 * forwardAcknowledged with that manager and the result, without checking either for null.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.pa.skycandy.billing.PurchaseManager;

/** Forwards {@link AcknowledgePurchaseResponseListener#onAcknowledgePurchaseResponse} to {@link PurchaseManager#forwardAcknowledged}. */
public final class AcknowledgePurchaseForwarder implements AcknowledgePurchaseResponseListener {
    public final PurchaseManager owner;

    public AcknowledgePurchaseForwarder(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        PurchaseManager.forwardAcknowledged(owner, billingResult);
    }
}
