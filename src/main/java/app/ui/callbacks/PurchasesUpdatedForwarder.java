/*
 * Adapts PurchaseManager to the purchase-update callback. The manager kept at construction is
 * passed, along with the result and the purchase list, to the static forwardPurchasesUpdated each
 * time purchases change.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pa.skycandy.billing.PurchaseManager;

import java.util.List;

/** Forwards {@link PurchasesUpdatedListener#onPurchasesUpdated} to {@link PurchaseManager#forwardPurchasesUpdated}. */
public final class PurchasesUpdatedForwarder implements PurchasesUpdatedListener {
    public final PurchaseManager owner;

    public PurchasesUpdatedForwarder(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // The purchases list may be null here and is forwarded without a null check.
        PurchaseManager.forwardPurchasesUpdated(owner, billingResult, purchases);
    }
}
