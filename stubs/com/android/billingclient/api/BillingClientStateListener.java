// Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing Library, not served here):
// BillingClient.startConnection's callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
