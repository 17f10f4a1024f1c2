/*
 * Adapts PurchaseManager to a purchases-query callback that reaches forwardSubsPurchases. It
 * shares its interface with PurchasesQueryForwarder, and the two differ only in the
 * PurchaseManager method they call.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.pa.skycandy.billing.PurchaseManager;

import java.util.List;

/** Forwards {@link PurchasesResponseListener#onQueryPurchasesResponse} to {@link PurchaseManager#forwardSubsPurchases}. */
public final class PurchasesRestoreForwarder implements PurchasesResponseListener {
    public final PurchaseManager owner;

    public PurchasesRestoreForwarder(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        // The stored owner goes first, then the result and the list, unchanged.
        PurchaseManager.forwardSubsPurchases(owner, billingResult, list);
    }
}
