/*
 * Adapts PurchaseManager to a purchases-query callback. The manager stored at construction is
 * passed, with the result and the purchase list, to the static forwardInAppPurchases each time a
 * query response arrives.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.pa.skycandy.billing.PurchaseManager;

import java.util.List;

/** Forwards {@link PurchasesResponseListener#onQueryPurchasesResponse} to {@link PurchaseManager#forwardInAppPurchases}. */
public final class PurchasesQueryForwarder implements PurchasesResponseListener {
    public final PurchaseManager owner;

    public PurchasesQueryForwarder(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        // The listener declares the list non-null, and it is handed on as is.
        PurchaseManager.forwardInAppPurchases(owner, billingResult, list);
    }
}
