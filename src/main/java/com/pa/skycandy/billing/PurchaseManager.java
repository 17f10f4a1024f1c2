/*
 * Drives a Google Play Billing session and reports each outcome to a PurchaseCallback, with
 * failures sent as small integer codes. A caller constructs the manager, calls buildClient, then
 * startConnection. When setup succeeds, setupMode decides which owned-purchase queries run.
 * Product-detail queries, purchase launches and acknowledgements are started by the caller. Their
 * asynchronous results come back through the static forward methods into the instance handlers,
 * which filter the data and call the callback. The two product-detail lists are shared state: the
 * handlers append to them and pass them on.
 */
package com.pa.skycandy.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.pa.skycandy.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.AcknowledgePurchaseForwarder;
import app.ui.callbacks.AlertTypes;
import app.ui.callbacks.ProductDetailsForwarder;
import app.ui.callbacks.ProductDetailsSecondForwarder;
import app.ui.callbacks.PurchasesQueryForwarder;
import app.ui.callbacks.PurchasesRestoreForwarder;
import app.ui.callbacks.PurchasesUpdatedForwarder;

public class PurchaseManager {

    /**
     * Receives every result of this manager; getErrorMessage turns the onError codes into user
     * text.
     */
    public interface PurchaseCallback {
        // Errors: 0=User cancelled, 1=Error, 2=Check failed,
        //         3=No products, 4=No details, 5=Disconnected,
        //         6=Ack failed, 7=Offer missing, 99=Billing unavailable,
        //         -1=Service unavailable
        void onError(int errorCode);
        void onPremiumStatus(boolean isPremium);
        void onPurchaseSuccess();
        /**
         * On a successful query, hasItems is true exactly when the list is non-empty; on a failed
         * query the list is null and onError(2) follows.
         */
        void onOwnedPurchases(boolean hasItems, List<Purchase> purchases);
        void onSubsProducts(final ArrayList<ProductDetails> products);
        void onInAppProducts(final List<ProductDetails> products);
    }

    /**
     * Null until buildClient runs; every query, launch, acknowledge and disconnect call
     * dereferences it, so buildClient must come first.
     */
    public BillingClient billingClient;
    /**
     * Must be an Activity for the two launch methods, which cast it; it is also used for shared
     * preferences and string resources.
     */
    public final Context context;
    /**
     * Chooses which owned-purchase query runs after setup succeeds: 0 in-app only, 1 subscriptions
     * only, 2 subscriptions then in-app; any other value reports error 2.
     */
    public final int setupMode;
    public final PurchaseCallback callback;
    /**
     * Appended to by onSubsDetailsQueried and never cleared in this class, so a repeated query
     * adds to the earlier entries.
     */
    public final ArrayList<ProductDetails> subsProductDetails = new ArrayList<>();
    /**
     * Appended to by onInAppDetailsQueried under the same rule: never cleared here, so repeated
     * queries accumulate.
     */
    public final ArrayList<ProductDetails> inAppProductDetails = new ArrayList<>();

    public PurchaseManager(Context context, int setupMode, PurchaseCallback callback) {
        this.context = context;
        this.setupMode = setupMode;
        this.callback = callback;
    }

    // ========== Forwarder Entry Points ==========

    public static void forwardPurchasesUpdated(PurchaseManager manager, BillingResult billingResult, List<Purchase> purchases) {
        // These static entry points hand an asynchronous billing result to the matching instance
        // handler of the given manager; they add no logic of their own.
        manager.onPurchasesUpdated(billingResult, purchases);
    }

    public static void forwardAcknowledged(PurchaseManager manager, BillingResult billingResult) {
        manager.onAcknowledged(billingResult);
    }

    public static void forwardSubsDetails(PurchaseManager manager, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        manager.onSubsDetailsQueried(billingResult, productDetailsList);
    }

    public static void forwardInAppDetails(PurchaseManager manager, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        manager.onInAppDetailsQueried(billingResult, productDetailsList);
    }

    public static void forwardSubsPurchases(PurchaseManager manager, BillingResult billingResult, List<Purchase> purchases) {
        manager.onSubsPurchasesQueried(billingResult, purchases);
    }

    public static void forwardInAppPurchases(PurchaseManager manager, BillingResult billingResult, List<Purchase> purchases) {
        manager.onInAppPurchasesQueried(billingResult, purchases);
    }

    /**
     * Static accessors that return the public callback and setupMode fields unchanged.
     */
    public static PurchaseCallback getCallback(PurchaseManager manager) {
        return manager.callback;
    }

    public static int getSetupMode(PurchaseManager manager) {
        return manager.setupMode;
    }

    /**
     * Registers a listener built around this manager for purchase updates, and enables pending
     * purchases for one-time products so they can arrive in PENDING state.
     */
    public void buildClient() {
        billingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedForwarder(this))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public void startConnection() {
        // A disconnect is reported as error 5 and no reconnect is attempted here; only a
        // successful setup starts any purchase query.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                callback.onError(5);
                Log.v("MyBilClnt11", "onBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.v("MyBilClnt11", "onBillingSetupFinished:" + billingResult.getDebugMessage());
                Log.v("MyBilClnt11", "onBillingSetupFinished:" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Mode 2 starts the same way as mode 1; its in-app query is chained from
                    // onSubsPurchasesQueried, so the two results arrive in sequence.
                    if (setupMode == 1) {
                        querySubsPurchases();
                    } else if (setupMode == 0) {
                        queryInAppPurchases();
                    } else if (setupMode == 2) {
                        querySubsPurchases();
                    } else {
                        callback.onError(2);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // getErrorMessage has no case for 99, so this code maps to the default message
                    // text.
                    callback.onError(99);
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    public void disconnect() {
        billingClient.endConnection();
    }

    // ========== Product Details ==========

    public void querySubsProductDetails() {
        Log.v("MyBilClnt11", "queryAvaliableSubsProducts:");
        // These two subscription ids must match the ids kept by filterSubsProducts; details for
        // any other id would be dropped there.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("skycandymonthly299")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("skycandyyearly2399")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsForwarder(this));
    }

    public void queryInAppProductDetails() {
        Log.v("MyBilClnt11", "queryAvailableInAppProducts:");
        // Builds one INAPP product entry for each id in this list; the results arrive through
        // onInAppDetailsQueried.
        List<String> products = AlertTypes.getAlertTypes();
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(products.get(i))
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsSecondForwarder(this));
    }

    // ========== Purchase Queries ==========

    public void querySubsPurchases() {
        // The result arrives in onSubsPurchasesQueried, which also chains the in-app query when
        // setupMode is 2.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchasesRestoreForwarder(this));
    }

    public void queryInAppPurchases() {
        Log.v("MyBilClnt11", "checkInAppIsSubscribed");
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesQueryForwarder(this));
    }

    // ========== Purchases Updated ==========

    public final void acknowledgePurchase(Purchase purchase) {
        // Only completed purchases that are not yet acknowledged get a request. Pending or already
        // acknowledged purchases cause no call, and so no onPurchaseSuccess.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseForwarder(this));
            }
        }
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Success is not reported here. onPurchaseSuccess fires only when onAcknowledged sees OK,
        // once for each purchase that was acknowledged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.d("MyBilClnt11", "onPurchasesUpdated::" + purchases.size());
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("MyBilClnt11", "User Cancelled");
            callback.onError(0);
        } else {
            Log.d("MyBilClnt11", "Error");
            Log.d("MyBilClnt11", "onPurchasesUpdated::" + billingResult.getResponseCode());
            callback.onError(1);
        }
    }

    public final void onAcknowledged(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            callback.onPurchaseSuccess();
        } else {
            callback.onError(6);
        }
    }

    // ========== Launch Purchase ==========

    public void launchSubscriptionPurchase(ProductDetails productDetails) {
        // The first offer with a non-empty token is used; for example, offers with tokens "" and
        // "t2" select "t2". With no offers, or only empty tokens, error 7 is reported and no flow
        // starts.
        String offerToken = "";
        if (productDetails.getSubscriptionOfferDetails() != null) {
            Log.v("MyBilClnt11", "getResponseCode:size" + productDetails.getSubscriptionOfferDetails().size());
            for (int m = 0; m < productDetails.getSubscriptionOfferDetails().size(); m++) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(m).getOfferToken();
                Log.v("MyBilClnt11", "getResponseCode:offerToken" + offerToken);
                if (!offerToken.isEmpty()) {
                    break;
                }
            }
        }
        if (offerToken.isEmpty()) {
            callback.onError(7);
            return;
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build();
        // The cast requires context to be an Activity. The returned result covers only the launch
        // itself; the purchase outcome arrives later in onPurchasesUpdated, and a launch result
        // other than 0 (OK) is not passed to the callback.
        BillingResult billingResult = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
        if (billingResult.getResponseCode() == 0) {
            Log.v("MyBilClnt11", "startSubscriptionPurchase:0");
            Log.v("MyBilClnt11", "startSubscriptionPurchase:" + billingResult.getDebugMessage());
        }
    }

    public void launchInAppPurchase(ProductDetails productDetails) {
        // One-time products are launched without an offer token, unlike subscriptions.
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build();
        BillingResult billingResult = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
        if (billingResult.getResponseCode() == 0) {
            Log.v("MyBilClnt11", "startInAppPurchase:0");
            Log.v("MyBilClnt11", "startInAppPurchase:" + billingResult.getDebugMessage());
        }
    }

    // ========== Product Details Callbacks ==========

    public final void onSubsDetailsQueried(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A null list reports error 3. A non-OK response or an empty list reports -1. A list
        // holding only null entries also reports 3. Otherwise the stored details go through
        // filterSubsProducts.
        if (productDetailsList != null) {
            Log.v("MyBilClnt11", "queryAvaliableSubsProducts : productDetailsList_size:" + productDetailsList.size());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                for (ProductDetails productDetails : productDetailsList) {
                    if (productDetails != null) {
                        subsProductDetails.add(productDetails);
                        Log.v("MyBilClnt11", "productDetailsList:" + productDetails.getTitle());
                    }
                }
                if (!subsProductDetails.isEmpty()) {
                    filterSubsProducts(subsProductDetails);
                } else {
                    callback.onError(3);
                }
            } else {
                Log.v("MyBilClnt11", "queryProductDetailsAsync:res" + billingResult.getResponseCode());
                callback.onError(-1);
            }
        } else {
            Log.v("MyBilClnt11", "queryAvaliableSubsProducts : productDetailsList_size: null");
            callback.onError(3);
        }
    }

    public final void onInAppDetailsQueried(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Follows the subscription handler except for two points: a null list reports error 4, and
        // on success the whole accumulated list goes straight to onInAppProducts without
        // filtering.
        if (productDetailsList != null) {
            Log.v("MyBilClnt11", "productDetailsList_size:" + productDetailsList.size());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                for (ProductDetails productDetails : productDetailsList) {
                    if (productDetails != null) {
                        inAppProductDetails.add(productDetails);
                        Log.v("MyBilClnt11", "productDetailsList_1:" + productDetails.getTitle());
                    }
                }
                if (!inAppProductDetails.isEmpty()) {
                    callback.onInAppProducts(inAppProductDetails);
                } else {
                    callback.onError(3);
                }
            } else {
                Log.v("MyBilClnt11", "queryProductDetailsAsync:res" + billingResult.getResponseCode());
                callback.onError(-1);
            }
        } else {
            Log.v("MyBilClnt11", "queryAvaliableSubsProducts : productDetailsList_size: null");
            callback.onError(4);
        }
    }

    // ========== Purchase Query Callbacks ==========

    public final void onSubsPurchasesQueried(BillingResult billingResult, List<Purchase> purchases) {
        Log.v("MyBilClnt11", "checkIsSubscribed : queryPurchasesAsync:RC:" + billingResult.getResponseCode());
        Log.v("MyBilClnt11", "checkIsSubscribed : queryPurchasesAsync:size:" + purchases.size());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The default shared preferences hold the premium_version flag, which is used as a
            // fallback below.
            SharedPreferences shrdPref = PreferenceManager.getDefaultSharedPreferences(context);
            boolean hasPurchased = false;
            for (Purchase purchase : purchases) {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    hasPurchased = true;
                    break;
                }
            }
            // The stored flag is read only when the query returns no purchases. For example, an
            // empty list with premium_version true gives true, while a single PENDING purchase
            // gives false whatever the flag says.
            boolean isPremium = (purchases.isEmpty() ? shrdPref.getBoolean("premium_version", false) : false) || hasPurchased;
            callback.onPremiumStatus(isPremium);
        } else {
            // On failure the user is first reported as non-premium, then the error follows.
            callback.onPremiumStatus(false);
            callback.onError(2);
        }
        // Runs whatever the outcome above, so mode 2 always goes on to the in-app query.
        if (setupMode == 2) {
            queryInAppPurchases();
        }
    }

    public final void onInAppPurchasesQueried(BillingResult billingResult, List<Purchase> purchases) {
        Log.v("MyBilClnt11", "checkInAppIsSubscribed:RC:" + billingResult.getResponseCode());
        Log.v("MyBilClnt11", "checkInAppIsSubscribed:Size:" + purchases.size());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Keeps only PURCHASED entries and drops PENDING ones, so hasItems counts completed
            // purchases only.
            ArrayList<Purchase> purchasesFiltered = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchasesFiltered.add(purchase);
                }
            }
            Log.v("MyBilClnt11", "checkInAppIsSubscribed:Size1:" + purchasesFiltered.size());
            boolean isPremium = !purchasesFiltered.isEmpty();
            callback.onOwnedPurchases(isPremium, purchasesFiltered);
        } else {
            callback.onOwnedPurchases(false, null);
            callback.onError(2);
        }
    }

    // ========== Error Messages ==========

    public String getErrorMessage(int responseCode) {
        // The null check comes first because every other branch reads resources through the
        // context.
        if (context == null) {
            return "Some issue with billing context, try again";
        }
        String message;
        // The cases follow the onError codes; 99 and any unlisted value fall to the default
        // string.
        switch (responseCode) {
            case 0: message = context.getResources().getString(R.string.billing_error_zero); break;
            case 1: message = context.getResources().getString(R.string.billing_error_one); break;
            case 2: message = context.getResources().getString(R.string.billing_error_two); break;
            case 3: message = context.getResources().getString(R.string.billing_error_three); break;
            case 4: message = context.getResources().getString(R.string.billing_error_four); break;
            case 5: message = context.getResources().getString(R.string.billing_error_five); break;
            case 6: message = context.getResources().getString(R.string.billing_error_six); break;
            case 7: message = context.getResources().getString(R.string.billing_error_seven); break;
            case -1: message = context.getResources().getString(R.string.billing_service_unable); break;
            default: message = context.getResources().getString(R.string.billing_error_default); break;
        }
        return message;
    }

    // ========== Filter ==========

    public void filterSubsProducts(ArrayList<ProductDetails> subsProductDetailsLists) {
        ArrayList<ProductDetails> subsDetailsLists = new ArrayList<>();
        for (int counter = 0; counter < subsProductDetailsLists.size(); counter++) {
            ProductDetails productDetailsList = subsProductDetailsLists.get(counter);
            // Only the two ids requested in querySubsProductDetails are kept; details with any
            // other id are skipped.
            if (productDetailsList.getProductId().equals("skycandymonthly299")) {
                Log.e("IAMMTP", "subsProductDetailsLists:found");
                subsDetailsLists.add(productDetailsList);
            } else if (productDetailsList.getProductId().equals("skycandyyearly2399")) {
                Log.e("IAMMTP", "subsProductDetailsLists:found");
                subsDetailsLists.add(productDetailsList);
            }
            callback.onSubsProducts(subsDetailsLists);
        }
    }
}
