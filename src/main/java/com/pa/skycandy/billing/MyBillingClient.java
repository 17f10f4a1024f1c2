/*
 * Wraps the Google Play Billing Library for this app, and reports every outcome through a
 * MyBillingListeners callback object. The caller constructs it, calls initBillingClient, then
 * startConnection. Once setup succeeds, the constructor's type picks which ownership queries run:
 * 1 checks subscriptions, 0 checks one-time products, and 2 checks subscriptions and then one-time
 * products. Product queries feed lists back to the caller, which later starts a purchase flow with
 * one of those ProductDetails. Completed purchases come back through onPurchasesUpdatedResult and
 * are acknowledged there. Failures are reported as small app-level int codes that getErrorDetails
 * turns into text.
 */
package com.pa.skycandy.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.pa.skycandy.R;

import java.util.ArrayList;
import java.util.List;

public class MyBillingClient {
    private static final String TAG = "MyBilClnt11";
    /**
     * This stays null until initBillingClient runs. startConnection, every query and every
     * purchase method dereference it, so initBillingClient must be called first.
     */
    private BillingClient billingClient;
    /**
     * Filled by onSubsProductDetailsResult. Nothing in this class clears it, so entries stay for
     * the life of this object.
     */
    private final ArrayList<ProductDetails> subProductDetails = new ArrayList<>();
    /**
     * Filled by onInAppProductDetailsResult and handed to the listener as it is, not as a copy.
     * Nothing here clears it.
     */
    private final ArrayList<ProductDetails> inAppProductDetails = new ArrayList<>();
    /**
     * Read after setup and after the subscription query. 0, 1 and 2 select query paths; any other
     * value makes a successful setup report error 2.
     */
    private final int type;
    /**
     * Used for string resources and preferences. The purchase methods cast it to Activity, so it
     * must be an Activity whenever a flow is launched.
     */
    private final Context context;
    private final MyBillingListeners myBillingListeners;




    /**
     * Only stores its arguments; no billing client exists until initBillingClient.
     */
    public MyBillingClient(Context context,int type,MyBillingListeners myBillingListeners){

        this.context = context;
        this.type = type;
        this.myBillingListeners = myBillingListeners;
    }


    // Error codes passed to billingError are the ones resolved by getErrorDetails
    public interface MyBillingListeners{
        /**
         * Receives this object's accumulated inAppProductDetails list itself.
         */
        void inAppProductsToPurchase(List<ProductDetails> productDetails);
        void isSubsPurchased(boolean isSubscribed);
        /**
         * purchaseList holds only PURCHASED entries. It is null when the query failed.
         */
        void isInAppPurchased(boolean isInAppPurchased, List<Purchase> purchaseList);
        void purchaseSuccess();
        /**
         * subsProductDetailsLists calls this once per input element, each time with the same
         * growing list.
         */
        void setPurchase(ArrayList<ProductDetails> productDetails);
        /**
         * Codes come from this class, not from the library: -1 product query not OK or empty, 0
         * user cancelled, 1 purchase update failed, 2 setup or purchase query failed or unknown
         * type, 3 no usable product details, 4 null in-app details list, 5 service disconnected, 6
         * acknowledge failed, 7 no offer token, 99 billing unavailable.
         */
        void billingError(int responseCode);
    }

    /**
     * Creates the client without connecting. Purchase flow results are routed to
     * onPurchasesUpdatedResult, and pending purchases are enabled for one-time products only.
     */
    public void initBillingClient(){
        billingClient = BillingClient.newBuilder(context)
                        .setListener(this::onPurchasesUpdatedResult)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .build();
    }

    /**
     * Maps the app codes listed on billingError to string resources. Codes without a case, such as
     * 99 from BILLING_UNAVAILABLE, fall to the default string. A null context returns a fixed
     * English message instead of touching resources.
     */
    public String getErrorDetails(int error) {
        if (context == null)
            return "Some issue with billing context, try again";
        String errorReason = null;
        switch (error) {
            case -1:
                errorReason = context.getResources().getString(R.string.billing_service_unable);
                break;
            case 1:
                errorReason = context.getResources().getString(R.string.billing_error_one);
                break;
            case 2:
                errorReason = context.getResources().getString(R.string.billing_error_two);
                break;
            case 3:
                errorReason = context.getResources().getString(R.string.billing_error_three);
                break;
            case 4:
                errorReason = context.getResources().getString(R.string.billing_error_four);
                break;
            case 5:
                errorReason = context.getResources().getString(R.string.billing_error_five);
                break;
            case 6:
                errorReason = context.getResources().getString(R.string.billing_error_six);
                break;
            case 7:
                errorReason = context.getResources().getString(R.string.billing_error_seven);
                break;
            case 0:
                errorReason = context.getResources().getString(R.string.billing_error_zero);
                break;
            default:
                errorReason = context.getResources().getString(R.string.billing_error_default);
                break;
        }
        return errorReason;
    }

    /**
     * Asynchronous: the outcome arrives later in the listener below. No reconnection is attempted
     * here.
     */
    public void startConnection() {

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.v(TAG, "onBillingSetupFinished:" + billingResult.getDebugMessage());
                Log.v(TAG, "onBillingSetupFinished:" + billingResult.getResponseCode());

                // Only a successful setup runs ownership queries. Each type path ends in a
                // listener callback from the query result handlers.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    if (type == 1) {
                        checkIsSubscribed();
                    } else if (type == 0) {
                        checkInAppIsSubscribed();
                    }else if (type == 2) {
                        // Type 2 begins with subscriptions; checkSubsPurchasesResult then chains
                        // the in-app query.
                        checkIsSubscribed();
                    } else {
                       myBillingListeners.billingError(2);

                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    // 99 has no case in getErrorDetails, so it displays the default message.
                    myBillingListeners.billingError(99);
                } else {
                   myBillingListeners.billingError(2);
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reported as error 5. The caller must call startConnection again to recover.
                myBillingListeners.billingError(5);
                Log.v(TAG, "onBillingServiceDisconnected");
            }
        });

    }

    /**
     * The result is delivered to checkSubsPurchasesResult.
     */
    public void checkIsSubscribed() {

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                this::checkSubsPurchasesResult
        );
    }

    /**
     * The result is delivered to checkInAppPurchasesResult.
     */
    public void checkInAppIsSubscribed() {
        Log.v(TAG, "checkInAppIsSubscribed");
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                this::checkInAppPurchasesResult
        );
    }

    /**
     * Keeps only PURCHASED entries, so pending and null entries are dropped. For example, three
     * purchases with one pending give a list of two and a true flag. An empty result gives false
     * and an empty list. On a non-OK result the listener gets false with a null list, followed by
     * error 2.
     */
    private void checkInAppPurchasesResult(BillingResult result,List<Purchase> purchases)
    {
        Log.v(TAG, "checkInAppIsSubscribed:RC:" + result.getResponseCode());
        Log.v(TAG, "checkInAppIsSubscribed:Size:" + purchases.size());

        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            List<Purchase> updatedPurchases = new ArrayList<>();
            for (Purchase purchase : purchases)
            {
                if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                {
                    updatedPurchases.add(purchase);
                }
            }
            Log.v(TAG, "checkInAppIsSubscribed:Size1:" + updatedPurchases.size());
            myBillingListeners.isInAppPurchased(!updatedPurchases.isEmpty(),updatedPurchases);
        }
        else
        {
            myBillingListeners.isInAppPurchased(false,null);
            myBillingListeners.billingError(2);
        }
    }

    /**
     * The user counts as subscribed if any returned subscription is PURCHASED, or if the stored
     * "premium_version" preference is true. For example, no purchases but the preference set gives
     * true. A failed query reports false and then error 2.
     */
    private void checkSubsPurchasesResult(BillingResult billingResult,List<Purchase> purchaseList)
    {
        Log.v(TAG, "checkIsSubscribed : queryPurchasesAsync:RC:" + billingResult.getResponseCode());
        Log.v(TAG, "checkIsSubscribed : queryPurchasesAsync:size:" + purchaseList.size());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            boolean tempSubscribed;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            tempSubscribed = hasPurchasedItem(purchaseList) || preferences.getBoolean("premium_version", false);
            myBillingListeners.isSubsPurchased(tempSubscribed);
        }
        else
        {
            myBillingListeners.isSubsPurchased(false);
             myBillingListeners.billingError(2);
        }
        // Runs whether or not the subscription query succeeded. With type 2, isSubsPurchased is
        // therefore always followed by the in-app query and its callbacks.
        if(type == 2){
            checkInAppIsSubscribed();
        }
    }

    /**
     * Returns at the first PURCHASED entry. An empty list, or one holding only pending or null
     * entries, gives false.
     */
    private static boolean hasPurchasedItem(List<Purchase> purchaseList)
    {
        for (Purchase purchase : purchaseList)
        {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for details of the monthly and yearly subscription ids. Results go to
     * onSubsProductDetailsResult.
     */
    public void queryAvaliableSubsProducts()
    {
        Log.v(TAG, "queryAvaliableSubsProducts:");
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(MyBilling.PREMIUM_MONTHLY_299)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build(),
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(MyBilling.PREMIUM_YEARLY_2399)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this::onSubsProductDetailsResult);
    }

    /**
     * Builds one INAPP product per id in MyBilling's list, in list order. Results go to
     * onInAppProductDetailsResult.
     */
    public void queryAvailableInAppProducts()
    {
        Log.v(TAG, "queryAvailableInAppProducts:");
        List<String> SKUS = MyBilling.getMyInappSkuLists();
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for(int i=0;i<SKUS.size();i++)
        {
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(SKUS.get(i))
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this::onInAppProductDetailsResult);
    }

    /**
     * Consuming a one-time purchase lets Google Play sell that product again. The result goes to
     * onConsumeResult.
     */
    public void consumePurchase(Purchase purchase)
    {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.consumeAsync(params, this::onConsumeResult);
    }

    /**
     * Success reports purchaseSuccess. A failure is only logged, and no billingError is sent.
     */
    private void onConsumeResult(BillingResult billingResult,String purchaseToken) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            myBillingListeners.purchaseSuccess();
            Log.d(TAG, "consumePurchase:success");
        }else {
            Log.d(TAG, "consumePurchase:else::" + billingResult.getResponseCode());
        }
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    /**
     * Receives the result of every launched purchase flow. With OK and a non-null list, each
     * purchase goes to handlePurchase. USER_CANCELED becomes error 0, and everything else,
     * including OK with a null list, becomes error 1.
     */
    private void onPurchasesUpdatedResult(BillingResult billingResult,List<Purchase> purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            Log.d(TAG, "onPurchasesUpdated::" + purchases.size());
            for (Purchase purchase : purchases)
            {
                handlePurchase(purchase);
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            Log.d(TAG, "User Cancelled");
            myBillingListeners.billingError(0);
        }
        else
        {
            Log.d(TAG, "Error");
            Log.d(TAG, "onPurchasesUpdated::" + billingResult.getResponseCode());
            myBillingListeners.billingError(1);
        }

    }
    /**
     * Only PURCHASED, unacknowledged purchases are acknowledged. Pending or already acknowledged
     * ones produce no callback at all. Google Play refunds purchases that are left unacknowledged,
     * which is why this step runs on every update.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this::onAcknowledgeResult);
        }
    }

    /**
     * A successful acknowledgement reports purchaseSuccess, and a failed one reports error 6.
     */
    private void onAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            myBillingListeners.purchaseSuccess();
        }else {
            myBillingListeners.billingError(6);
        }
    }

    /**
     * Decision order: a null list gives error 3, then a non-OK or empty result gives -1. If every
     * entry was null and nothing has ever been accumulated, the result is error 3. Otherwise the
     * whole accumulated subProductDetails list goes to subsProductDetailsLists.
     */
    private void onSubsProductDetailsResult(BillingResult billingResult,List<ProductDetails> productDetailsList)
    {
        if (productDetailsList != null)
        {
            Log.v(TAG, "queryAvaliableSubsProducts : productDetailsList_size:" + productDetailsList.size());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty())
            {
                for (ProductDetails productDetails : productDetailsList)
                {
                    if (productDetails != null)
                    {
                        subProductDetails.add(productDetails);
                        Log.v(TAG, "productDetailsList:" + productDetails.getTitle());
                    }
                }
                if (!subProductDetails.isEmpty())
                {
                    subsProductDetailsLists(subProductDetails);
                }
                else
                {
                    myBillingListeners.billingError(3);
                }
            }
            else
            {
                Log.v(TAG, "queryProductDetailsAsync:res" + billingResult.getResponseCode());
                myBillingListeners.billingError(-1);
            }
        }
        else
        {
            Log.v(TAG, "queryAvaliableSubsProducts : productDetailsList_size: null");
            myBillingListeners.billingError(3);
        }
    }

    /**
     * Same order as the subscription handler, except a null list gives error 4. The accumulated
     * list goes straight to inAppProductsToPurchase without filtering by id.
     */
    private void onInAppProductDetailsResult(BillingResult billingResult,List<ProductDetails> productDetailsList)
    {
        if(productDetailsList != null)
        {
            Log.v(TAG, "productDetailsList_size:" + productDetailsList.size());
            if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()))
            {
                for (ProductDetails productDetails : productDetailsList)
                {
                    if(productDetails != null)
                    {
                        inAppProductDetails.add(productDetails);
                        Log.v(TAG, "productDetailsList_1:" + productDetails.getTitle());
                    }
                }
                if(!inAppProductDetails.isEmpty())
                {
                    myBillingListeners.inAppProductsToPurchase(inAppProductDetails);
                }
                else
                {
                    myBillingListeners.billingError(3);
                }
            }
            else
            {
                Log.v(TAG, "queryProductDetailsAsync:res" + billingResult.getResponseCode());
                myBillingListeners.billingError(-1);
            }
        }
        else
        {
            Log.v(TAG, "queryAvaliableSubsProducts : productDetailsList_size: null");
            myBillingListeners.billingError(4);
        }
    }

    /**
     * Keeps only the monthly and yearly ids and ignores any other entry. setPurchase sits inside
     * the loop: for input [monthly, yearly] it is called twice, first with [monthly], then with
     * [monthly, yearly]. An empty input calls it never.
     */
    public void subsProductDetailsLists(ArrayList<ProductDetails> list) {
        ArrayList<ProductDetails> premiumArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProductDetails productDetails = list.get(i);
            if (productDetails.getProductId().equals(MyBilling.PREMIUM_MONTHLY_299)) {
                Log.e(TAG, "subsProductDetailsLists:found");
                premiumArrayList.add(productDetails);


            }else if (productDetails.getProductId().equals(MyBilling.PREMIUM_YEARLY_2399)) {
                Log.e(TAG, "subsProductDetailsLists:found");
                premiumArrayList.add(productDetails);


            }

            myBillingListeners.setPurchase(premiumArrayList);
        }
    }

    /**
     * Subscriptions need an offer token. The loop takes the first non-empty one: offers with
     * tokens "" and "t1" give "t1". Null offer details, or only empty tokens, report error 7 and
     * launch nothing.
     */
    public void startSubscriptionPurchase(@NonNull ProductDetails productDetails)
    {
        String offerToken = "";
        if(productDetails.getSubscriptionOfferDetails() != null)
        {
            Log.v(TAG, "getResponseCode:size" + productDetails.getSubscriptionOfferDetails().size());
            for (int i = 0; i < productDetails.getSubscriptionOfferDetails().size(); i++) {
                offerToken = productDetails.getSubscriptionOfferDetails().get(i).getOfferToken();
                Log.v(TAG, "getResponseCode:offerToken" + offerToken);
                if(!offerToken.isEmpty())
                {
                    break;
                }
            }
        }
        if(offerToken.isEmpty())
        {
            myBillingListeners.billingError(7);
            return;
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> details = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                        // for a list of offers that are available to the user
                        .setOfferToken(offerToken)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(details)
                .build();

        // Throws ClassCastException if the context given to the constructor is not an Activity.
        Activity activity = (Activity) context;
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        // Only OK launches are logged. A failed launch is not reported, and the purchase outcome
        // itself arrives later in onPurchasesUpdatedResult.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            Log.v(TAG, "startSubscriptionPurchase:0");
            Log.v(TAG, "startSubscriptionPurchase:" + billingResult.getDebugMessage());
        }
    }

    /**
     * One-time products take no offer token, so the flow is built from the product details alone.
     * The casting and result handling below match startSubscriptionPurchase.
     */
    public void startInAppPurchase(@NonNull ProductDetails productDetails)
    {
        ImmutableList<BillingFlowParams.ProductDetailsParams> details = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(details)
                .build();

        // The same Activity requirement as the subscription flow applies here.
        Activity activity = (Activity) context;

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            Log.v(TAG, "startInAppPurchase:0");
            Log.v(TAG, "startInAppPurchase:" + billingResult.getDebugMessage());
        }
    }
}
