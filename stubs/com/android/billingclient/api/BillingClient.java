// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library, not served
// here; there is no Play Store to bill through). It plays a store that holds the app's products
// (the catalogue below, with stand-in titles and prices) and an account that owns nothing:
// the connection comes up OK, queryPurchasesAsync lists no purchases, product details are given
// for the catalogue's products, and launchBillingFlow opens nothing and reports to the purchases
// listener that the user cancelled (nothing is bought). Every callback runs on the main thread.
//
// Only a test's own call can change what the account owns: setOwnedProductsForTest(...) makes
// queryPurchasesAsync report those products as purchased and acknowledged,
// completeNextPurchaseFlowForTest() makes the next launchBillingFlow buy its product, and
// clearOwnedProductsForTest() goes back to owning nothing. Nothing else (no default, setting or
// property) makes the stand-in report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** One product of the stand-in store. */
    private static final class CatalogueEntry {
        final String productId;
        final String productType;
        final String title;
        final long priceMicros;

        CatalogueEntry(String productId, String productType, String title, long priceMicros) {
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.priceMicros = priceMicros;
        }
    }

    /** One purchase the account holds. */
    private static final class OwnedPurchase {
        final String productId;
        final String purchaseToken;
        boolean acknowledged;

        OwnedPurchase(String productId, String purchaseToken, boolean acknowledged) {
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.acknowledged = acknowledged;
        }
    }

    private static final String PRICE_CURRENCY = "USD";
    private static final Map<String, CatalogueEntry> CATALOGUE = new LinkedHashMap<>();

    static {
        addToCatalogue("skycandymonthly299", ProductType.SUBS, "Premium (monthly)", 2_990_000L);
        addToCatalogue("skycandyyearly2399", ProductType.SUBS, "Premium (yearly)", 23_990_000L);
        addToCatalogue("1alert", ProductType.INAPP, "1 more alert location", 990_000L);
        addToCatalogue("2alert", ProductType.INAPP, "2 more alert locations", 1_990_000L);
        addToCatalogue("3alert", ProductType.INAPP, "3 more alert locations", 2_990_000L);
    }

    private static void addToCatalogue(String productId, String productType, String title, long priceMicros) {
        CATALOGUE.put(productId, new CatalogueEntry(productId, productType, title, priceMicros));
    }

    /** What the account owns, by product id. Guarded by STORE_LOCK. */
    private static final Map<String, OwnedPurchase> OWNED = new LinkedHashMap<>();
    private static final Object STORE_LOCK = new Object();
    /** Set only by completeNextPurchaseFlowForTest; used once. Guarded by STORE_LOCK. */
    private static boolean nextFlowBuys;

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 1;
    private static final int CLOSED = 2;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int connectionState = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    // ---------------------------------------------------------------- connection

    public void startConnection(BillingClientStateListener listener) {
        if (connectionState == CLOSED) {
            post(() -> listener.onBillingSetupFinished(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed and can't be reused.")));
            return;
        }
        // In this stub the connection comes up at once and never drops, so
        // onBillingServiceDisconnected is never called. The library calls it when the link to the
        // Play service is lost.
        connectionState = CONNECTED;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        // Unlike the library, which unbinds from the Play service, this stub only changes the
        // state flag.
        connectionState = CLOSED;
    }

    // ---------------------------------------------------------------- queries

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (connectionState != CONNECTED) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (STORE_LOCK) {
            for (OwnedPurchase owned : OWNED.values()) {
                if (CATALOGUE.get(owned.productId).productType.equals(params.productType)) {
                    purchases.add(toPurchase(owned));
                }
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (connectionState != CONNECTED) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            CatalogueEntry entry = CATALOGUE.get(product.productId);
            // As in a store, products it does not sell under the asked type are left out.
            if (entry != null && entry.productType.equals(product.productType)) {
                details.add(toProductDetails(entry));
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    // ---------------------------------------------------------------- purchase flow

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (connectionState != CONNECTED) {
            return disconnected();
        }
        if (activity == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "An activity is needed to launch the billing flow.");
        }
        BillingFlowParams.ProductDetailsParams item = params.productDetailsParamsList.get(0);
        CatalogueEntry entry = CATALOGUE.get(item.productDetails.getProductId());
        if (entry == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Unknown product " + item.productDetails.getProductId());
        }
        if (ProductType.SUBS.equals(entry.productType)
                && !offerTokenFor(entry.productId).equals(item.offerToken)) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "A valid offer token is needed for a subscription.");
        }
        final OwnedPurchase bought;
        synchronized (STORE_LOCK) {
            if (OWNED.containsKey(entry.productId)) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            }
            if (nextFlowBuys) {
                nextFlowBuys = false;
                bought = new OwnedPurchase(entry.productId, newPurchaseToken(), false);
                OWNED.put(entry.productId, bought);
            } else {
                bought = null;
            }
        }
        if (bought != null) {
            Purchase purchase = toPurchase(bought);
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                    Collections.singletonList(purchase)));
        } else {
            // No store screen can be shown here: the flow ends as if the user closed it.
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (connectionState != CONNECTED) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        boolean found = false;
        synchronized (STORE_LOCK) {
            for (OwnedPurchase owned : OWNED.values()) {
                if (owned.purchaseToken.equals(params.purchaseToken)) {
                    owned.acknowledged = true;
                    found = true;
                    break;
                }
            }
        }
        BillingResult result = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (connectionState != CONNECTED) {
            post(() -> listener.onConsumeResponse(disconnected(), params.purchaseToken));
            return;
        }
        boolean consumed = false;
        synchronized (STORE_LOCK) {
            for (OwnedPurchase owned : OWNED.values()) {
                if (owned.purchaseToken.equals(params.purchaseToken)
                        && ProductType.INAPP.equals(CATALOGUE.get(owned.productId).productType)) {
                    OWNED.remove(owned.productId);
                    consumed = true;
                    break;
                }
            }
        }
        BillingResult result = consumed ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No consumable purchase with this token.");
        post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    // ---------------------------------------------------------------- test hooks

    /**
     * For tests only: the account owns exactly these products (ids of the catalogue), purchased
     * and acknowledged.
     */
    public static void setOwnedProductsForTest(String... productIds) {
        synchronized (STORE_LOCK) {
            OWNED.clear();
            for (String productId : productIds) {
                if (!CATALOGUE.containsKey(productId)) {
                    throw new IllegalArgumentException("Not a product of the store: " + productId);
                }
                OWNED.put(productId, new OwnedPurchase(productId, newPurchaseToken(), true));
            }
        }
    }

    /** For tests only: the next launchBillingFlow buys its product (not yet acknowledged). */
    public static void completeNextPurchaseFlowForTest() {
        synchronized (STORE_LOCK) {
            nextFlowBuys = true;
        }
    }

    /** For tests only: back to the start, an account that owns nothing. */
    public static void clearOwnedProductsForTest() {
        synchronized (STORE_LOCK) {
            OWNED.clear();
            nextFlowBuys = false;
        }
    }

    // ---------------------------------------------------------------- helpers

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready; call startConnection first.");
    }

    private static String newPurchaseToken() {
        // These tokens are random strings made on the device rather than tokens issued by Google
        // Play, so no server could verify them.
        return "purchase-" + UUID.randomUUID();
    }

    private static String offerTokenFor(String productId) {
        return "offer-" + productId + "-base";
    }

    private static Purchase toPurchase(OwnedPurchase owned) {
        return new Purchase(Collections.singletonList(owned.productId), Purchase.PurchaseState.PURCHASED,
                owned.purchaseToken, owned.acknowledged);
    }

    private static ProductDetails toProductDetails(CatalogueEntry entry) {
        List<ProductDetails.SubscriptionOfferDetails> offers = null;
        if (ProductType.SUBS.equals(entry.productType)) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formatPrice(entry.priceMicros));
            offers = Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                    offerTokenFor(entry.productId),
                    new ProductDetails.PricingPhases(Collections.singletonList(phase))));
        }
        return new ProductDetails(entry.productId, entry.productType, entry.title, offers);
    }

    private static String formatPrice(long priceMicros) {
        // Prices are always in US dollars here, formatted for the device locale. The library
        // instead reports the price and currency that Play gives for the user's account.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(PRICE_CURRENCY));
        return format.format(priceMicros / 1_000_000.0);
    }
}
