/*
 * Adapts PurchaseManager to a product-details callback that routes to forwardInAppDetails. It uses
 * the same listener interface as ProductDetailsForwarder, so which of the two is registered on a
 * query decides which PurchaseManager handler receives the result.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.pa.skycandy.billing.PurchaseManager;

import java.util.List;

/** Forwards {@link ProductDetailsResponseListener#onProductDetailsResponse} to {@link PurchaseManager#forwardInAppDetails}. */
public final class ProductDetailsSecondForwarder implements ProductDetailsResponseListener {
    public final PurchaseManager owner;

    public ProductDetailsSecondForwarder(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> list) {
        // The details list is passed as received, and it may be null.
        PurchaseManager.forwardInAppDetails(owner, billingResult, list);
    }
}
