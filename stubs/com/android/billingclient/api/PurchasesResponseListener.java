// Stand-in for com.android.billingclient.api.PurchasesResponseListener (Play Billing Library, not served here):
// BillingClient.queryPurchasesAsync's callback; the list is never null.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
