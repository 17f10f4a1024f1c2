// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (Play Billing Library, not served here):
// BillingClient.queryProductDetailsAsync's callback.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
