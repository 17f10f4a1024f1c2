/*
 * Shows the subscription upgrade screen and runs purchases through MyBillingClient, acting as its
 * listener. onCreate binds the views, builds the billing client and wires the clicks. Tapping the
 * subscribe card opens the billing connection, and the client's callbacks then report subscription
 * state, deliver product details and signal success or errors. When product details arrive,
 * showPurchaseOptions stores the monthly and yearly ProductDetails, shows their prices and swaps
 * the subscribe cards for the two plan cards, whose clicks start the purchase flow with the stored
 * details. A successful purchase restarts the app at SplashActivity in a fresh task, and onDestroy
 * ends the billing connection.
 */
package com.pa.skycandy.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.pa.skycandy.R;
import com.pa.skycandy.activity.BaseActivity;
import app.database.Utilities;

import java.util.ArrayList;
import java.util.List;

public class UpgradeActivityT extends BaseActivity implements MyBillingClient.MyBillingListeners {

    /**
     * Created in onCreate before any listener is wired, then used by every click handler and
     * callback; its connection is ended in onDestroy.
     */
    private MyBillingClient myBillingClient;
    /**
     * Both stay null until showPurchaseOptions matches the corresponding product id, and
     * setPurchase(int) passes them to startSubscriptionPurchase as they are.
     */
    private ProductDetails monthlyPurchaseProductDetails, yearlyPurchaseProductDetails;
    private final static String TAG = "UpgradeAct1";


    private TextView selectOptionText;
    private CardView  yearlySelection, monthlySelection;
    private TextView  yearlyPrice, monthlyPrice;
    private CardView  subscribeButton, oneTimeButton;
    private TextView limitedTime;

    /**
     * Returns the formatted price of the last pricing phase of the first subscription offer; with
     * three phases, lastPhase is 2 and the third phase's price is used. A product with no
     * subscription offer details gives null, while an empty offer list or any exception gives the
     * billing_error_price string.
     */
    private String getPrices(ProductDetails productDetails) {
        try {
            if (productDetails.getSubscriptionOfferDetails() == null) {
                return null;
            } else if (!productDetails.getSubscriptionOfferDetails().isEmpty()) {
                List<ProductDetails.PricingPhase> pricingPhases = productDetails.getSubscriptionOfferDetails().get(0)
                        .getPricingPhases().getPricingPhaseList();
                int lastPhase = pricingPhases.size() - 1;
                String price = pricingPhases.get(lastPhase).getFormattedPrice();
                Log.e(TAG, "subsProductDetailsLists 123:price" + price);
                return price;
            } else {
                return getResources().getString(R.string.billing_error_price);
            }
        } catch (Exception e) {
            Log.e(TAG, "subsProductDetailsLists :error" + e.getMessage());
            return getResources().getString(R.string.billing_error_price);
        }
    }

    private void initBillingClient() {

        // The value 1 is passed through unchanged, and this activity serves as both the context
        // and the listener for callbacks.
        myBillingClient = new MyBillingClient(this, 1 , this);
        myBillingClient.initBillingClient();

    }

    private void initBillingProcessor() {
        try {

            // Any exception from startConnection is only logged, so a failed start leaves the
            // screen as it was.
            myBillingClient.startConnection();
        } catch (Exception err) {
            Log.e(TAG, err.getLocalizedMessage());
        }
    }

    private void runInitBillingProcessor(View v) {
        initBillingProcessor();
    }

    /**
     * Reveals the prompt and both plan cards, and hides the limited-time text and both subscribe
     * cards, so once products load the only way forward is to pick a plan.
     */
    private void applyPurchaseOptionsVisibility() {

        selectOptionText.setVisibility(View.VISIBLE);
        yearlySelection.setVisibility(View.VISIBLE);
        monthlySelection.setVisibility(View.VISIBLE);


        limitedTime.setVisibility(View.GONE);
        subscribeButton.setVisibility(View.GONE);
        oneTimeButton.setVisibility(View.GONE);

    }

    private void handleNoAccountBillingError(int status) {
        // Only status 99 opens a dialog, built from the billing_v5_no_account strings;
        // billingError just logs every other status.
        if (status == 99) {
            upgradeToPremiumDialog(
                    getResources().getString(R.string.billing_v5_no_account_title),
                    getResources().getString(R.string.billing_v5_no_account_hint));
        }
    }

    private void openTermsOfService(View view)
    {
        tos();
    }

    private void openPrivacyPolicy(View view)
    {
        privacyPolicy();
    }

    private void showBillingInitToast(View v)
    {
        Toast.makeText(this,getString(R.string.initializing_billing_service),Toast.LENGTH_SHORT).show();
    }

    private void selectMonthlyPurchase(View v)
    {
        setPurchase(0);
    }

    private void selectYearlyPurchase(View v)
    {
        setPurchase(1);
    }

    /**
     * 0 is the monthly plan and 1 the yearly plan; any other value does nothing.
     */
    private void setPurchase(int which) {
        if (which == 0) {
            myBillingClient.startSubscriptionPurchase(monthlyPurchaseProductDetails);
        } else if (which == 1) {
            myBillingClient.startSubscriptionPurchase(yearlyPurchaseProductDetails);
        }
    }

    private void upgradeToPremiumDialog(String title, String message) {
        Log.d(TAG, "upgradeToPremiumDialog::upgradeToPremiumDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void billingError(final int status) {
        // getErrorDetails only feeds the log line. The dialog work is posted with runOnUiThread,
        // so it runs on the UI thread whichever thread delivers the callback.
        Log.v(TAG, "billingError:" + myBillingClient.getErrorDetails(status));
        runOnUiThread(() -> {
            handleNoAccountBillingError(status);
        });
    }

    @Override
    public void isSubsPurchased(boolean purchased) {
        Log.e(TAG, "isSubscribed : " + purchased);
        // Only an unsubscribed result triggers the product query. The toast appears either way,
        // with the boolean appended to the is_subscribed text, so the message ends in "true" or
        // "false".
        if (!purchased) {
            Log.e(TAG, "isSubscribed: + queryAvaliableSubsProducts");
            myBillingClient.queryAvaliableSubsProducts();
        }
        Toast.makeText(this, getResources().getString(R.string.is_subscribed) +
                purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isInAppPurchased(boolean purchased, List<Purchase> purchaseList) {

    }

    @Override
    public void inAppProductsToPurchase(List<ProductDetails> productInApp) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        selectOptionText= findViewById(R.id.SelectOptionText);
        yearlySelection = findViewById(R.id.YearlySelection);
        monthlySelection = findViewById(R.id.MonthlySelection);

        yearlyPrice = findViewById(R.id.YearlyPrice);
        monthlyPrice = findViewById(R.id.MonthlyPrice);

        TextView tosTv = findViewById(R.id.tosTv);
        TextView ppTv = findViewById(R.id.ppTv);

        tosTv.setOnClickListener(this::openTermsOfService);
        ppTv.setOnClickListener(this::openPrivacyPolicy);
        subscribeButton = findViewById(R.id.SubscribeButton);
        limitedTime = findViewById(R.id.LimitedTime);
        oneTimeButton = findViewById(R.id.OneTimeButton);

        // The client has to exist before the listeners below can fire, because each of them calls
        // into myBillingClient.
        initBillingClient();
        // The subscribe card only opens the billing connection; the one-time card only shows a
        // toast.
        subscribeButton.setOnClickListener(this::runInitBillingProcessor);
        oneTimeButton.setOnClickListener(this::showBillingInitToast);
        monthlySelection.setOnClickListener(this::selectMonthlyPurchase);
        yearlySelection.setOnClickListener(this::selectYearlyPurchase);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection that the subscribe click opened.
        myBillingClient.endConnection();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    public void privacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-policy/")));
    }

    @Override
    public void purchaseSuccess()
    {
        Log.e(TAG, getResources().getString(R.string.purchase_success));
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops this screen and the rest of its task, so Back
        // cannot return to the upgrade screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void tos() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/terms-of-use/")));
    }

    /**
     * This listener callback overloads setPurchase(int) and hands the delivered list straight to
     * showPurchaseOptions.
     */
    @Override
    public void setPurchase(ArrayList<ProductDetails> productDetails)
    {
        showPurchaseOptions(productDetails);
    }

    public void showPurchaseOptions(ArrayList<ProductDetails> productDetailsLists) {
        // Products are matched by id, ignoring case. Ids other than the two known ones are
        // skipped, and a later match for the same id overwrites the earlier one.
        if (!productDetailsLists.isEmpty() ) {
            try {
                for (int i = 0; i < productDetailsLists.size(); i++) {
                    ProductDetails productDetails = productDetailsLists.get(i);
                    Log.e(TAG,"productDetail::"+productDetails.getProductId());
                    String price = getPrices(productDetails);
                    if (productDetails.getProductId().equalsIgnoreCase("skycandymonthly299")) {
                        monthlyPurchaseProductDetails = productDetails;
                        // The second argument is 0 for the monthly price and 1 for the yearly
                        // price. price may be null or the error string from getPrices.
                        String purchasePrice = Utilities.formatWithUnit(price,0,"");
                        monthlyPrice.setText(purchasePrice);

                    } else if (productDetails.getProductId().equalsIgnoreCase("skycandyyearly2399")) {
                        yearlyPurchaseProductDetails = productDetails;
                        String purchasePrice = Utilities.formatWithUnit(price,1,"");
                        yearlyPrice.setText(purchasePrice);
                    }
                }
                // Reached only if the loop ends without an exception, so the plan cards are
                // revealed only after both prices have been handled.
                runOnUiThread(() -> {
                    applyPurchaseOptionsVisibility();
                });
            } catch (Exception e) {
                // An exception anywhere in the loop overwrites both prices with fixed fallback
                // text and skips applyPurchaseOptionsVisibility.
                monthlyPrice.setText("$2.99 USD");
                yearlyPrice.setText("$1.91 USD");
            }
        } else {
            // An empty list gets the same fallback text, and the plan cards stay as they were.
            monthlyPrice.setText("$2.99 USD");
            yearlyPrice.setText("$1.91 USD");
        }
    }
}
