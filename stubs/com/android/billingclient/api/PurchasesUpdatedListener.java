// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing Library, not served here):
// the listener given to BillingClient.Builder.setListener; purchases is null when nothing was bought.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
