/*
 * Refreshes home-screen widgets based on subscription status. When an APPWIDGET_UPDATE broadcast
 * arrives, a background thread builds a billing client with a listener and connects it. The
 * listener's isSubsPurchased result either schedules the score worker for subscribers or switches
 * the widgets to the free version. Any billing error also falls back to the free version, and the
 * other listener callbacks only log.
 */
package com.pa.skycandy.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.pa.skycandy.billing.MyBillingClient;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "HSWP1";

    public HomeScreenWidgetProvider() {
        super();
    }

    private void applyFreeVersion(Context context) {
        WidgetHelper widgetHelper = new WidgetHelper(context);
        widgetHelper.homeScreenFreeWidget();
    }

    private void launchBillingInit(Context context) {
        // The application context is used so the billing client and its callbacks, which may fire
        // after onReceive returns, do not hold the receiver's context.
        initBillingClient(context.getApplicationContext());
    }

    private void processCurrentWeatherWidget(Context context) {
        // Billing setup runs off the main thread; onReceive returns at once, and the widget is
        // updated later from a listener callback.
        new Thread(() -> launchBillingInit(context)).start();
    }

    private void applyUpdateWidget(Context context) {
        ServicesAlarmBroadcastReceiver.scoreWorker(context.getApplicationContext());

    }

    public void initBillingClient(Context context) {
        Log.i(TAG, "initBillingClient");
        MyBillingClient.MyBillingListeners listener = new MyBillingClient.MyBillingListeners() {
            @Override
            public void isSubsPurchased(boolean flag) {
                Log.e(TAG, "isSubsPurchased");
                if (flag) {
                    applyUpdateWidget(context);
                } else {
                    applyFreeVersion(context);
                }
            }

            @Override
            public void isInAppPurchased(boolean flag, List<Purchase> detailsPurchase) {
                Log.e(TAG, "isInAppPurchased");
            }

            @Override
            public void purchaseSuccess() {
                Log.e(TAG, "purchaseSuccess");
            }

            @Override
            public void billingError(int responseCode) {
                // Any billing failure shows the free widget, whatever the response code.
                applyFreeVersion(context);
            }

            @Override
            public void inAppProductsToPurchase(List<ProductDetails> detailsToPurchases) {
                Log.e(TAG, "inAppProductsToPurchase");
            }

            @Override
            public void setPurchase(ArrayList<ProductDetails> productDetailsList) {
                Log.e(TAG, "setPurchase");
            }
        };

        MyBillingClient billingClient = new MyBillingClient(context, 2, listener);
        // The client is set up first and then connected; results arrive later through the
        // listener.
        billingClient.initBillingClient();
        billingClient.startConnection();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.e(TAG, "onReceive" + intent.getAction());

        // Broadcasts without an action are ignored here, before equals is called, which would
        // otherwise throw on null.
        if (intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            processCurrentWeatherWidget(context);
        }
    }
}
