/*
 * Adapts PurchaseManager to a product-details callback. The manager given at construction is
 * stored and, on each response, passed along with the result and the details list to the static
 * forwardSubsDetails.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.pa.skycandy.billing.PurchaseManager;

import java.util.List;

/** Forwards {@link ProductDetailsResponseListener#onProductDetailsResponse} to {@link PurchaseManager#forwardSubsDetails}. */
public final class ProductDetailsForwarder implements ProductDetailsResponseListener {
    public final PurchaseManager owner;

    public ProductDetailsForwarder(PurchaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> list) {
        // The list goes through unchanged, including null, which the listener signature allows.
        PurchaseManager.forwardSubsDetails(owner, billingResult, list);
    }
}
