// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing Library, not served here):
// BillingClient.consumeAsync's callback.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
