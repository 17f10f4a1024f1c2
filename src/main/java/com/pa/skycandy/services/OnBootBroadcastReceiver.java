/*
 * Checks the subscription state when a broadcast arrives, then either reschedules the feature
 * alarms from saved preferences or switches the paid features off. onReceive stores its context in
 * a field, because the billing result comes back later through a listener callback. That callback
 * hands control to setAlarms when the result is true and to resetAppSettings when it is false.
 * setAlarms and cancelAlarms are static, read boolean switches from the default SharedPreferences,
 * and leave every schedule and cancel to ServicesAlarmBroadcastReceiver.
 */
package com.pa.skycandy.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.MyBillingClient;
import com.pa.skycandy.helpers.PrefDataHelper;
import com.pa.skycandy.widgets.WidgetHelper;

import java.util.ArrayList;
import java.util.List;

public class OnBootBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "OnBootBR1";

    /**
     * Set in onReceive and read later by the billing callback and resetAppSettings; it stays null
     * until a broadcast has been received, which is why resetAppSettings returns early on null.
     */
    private Context context;

    public OnBootBroadcastReceiver() {
    }

    // -1 cancels every alarm; 0 score, 1 countdown, 2 calendar, 3 alerts
    public static void cancelAlarms(Context context,int serviceType){
        // Any serviceType outside -1 to 3 matches no branch and cancels nothing.
        if (serviceType == -1) {
            ServicesAlarmBroadcastReceiver.cancelScoreAlarm(context);
            ServicesAlarmBroadcastReceiver.cancelCountdownAlarm(context);
            ServicesAlarmBroadcastReceiver.cancelCalendarAlarm(context);
            ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(context);
        }else{
            if (serviceType == 0) {
                ServicesAlarmBroadcastReceiver.cancelScoreAlarm(context);
            } else if (serviceType == 1) {
                ServicesAlarmBroadcastReceiver.cancelCountdownAlarm(context);
            } else if (serviceType == 2) {
                ServicesAlarmBroadcastReceiver.cancelCalendarAlarm(context);
            } else if (serviceType == 3) {
                ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(context);
            }
        }
    }

    /**
     * Each of the four features is handled on its own: its preference, defaulting to false, either
     * arms its alarm or cancels it, so a repeat call brings the alarms in line with the current
     * settings.
     */
    public static void setAlarms(Context context,boolean isLiveLocation){
        Log.e(LOG_TAG, "setAlarmsOBR1");
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (sharedPreference.getBoolean(context.getString(R.string.NAL_pref_score_permanent_notification_key), false)) {
            Log.e(LOG_TAG, "DevUserOBR1");
            // The interval is 300000 ms (five minutes), and runNow is false, so the first trigger
            // comes five minutes after this call rather than at once.
            ServicesAlarmBroadcastReceiver.setScoreAlarm(context, 300000,false);
        } else {
            cancelAlarms(context,0);
        }
        if (sharedPreference.getBoolean(context.getString(R.string.NAL_pref_countdown_permanent_notification_key), false)) {
            // 420 * 1000 = 420000 ms, a seven-minute interval, and the first alarm is one interval
            // away; the isLiveLocation flag stored on the alarm intent is false.
            ServicesAlarmBroadcastReceiver.setCountdownAlarm(context, 420 * 1000,false,false);
        } else {
            cancelAlarms(context,1);
        }
        if (sharedPreference.getBoolean(context.getString(R.string.NAL_pref_calendar_key), false)) {
            // runNow true with additionalTime 0 puts the first trigger at the current time, with a
            // repeat interval of 0 ms.
            ServicesAlarmBroadcastReceiver.setCalendarAlarm(context,0,true);
        } else {
            cancelAlarms(context,2);
        }
        if (sharedPreference.getBoolean(context.getString(R.string.NAL_pref_alerts_key), false)) {
            Log.e(LOG_TAG, "NAL_pref_alerts_key :");
            // Alerts are not scheduled directly here; the call is handed to PrefDataHelper with
            // these fixed arguments.
            PrefDataHelper prefDataHelper = new PrefDataHelper(context);
            prefDataHelper.setAlertNotificationData1(false,-1,null,false);
        } else {
            cancelAlarms(context,3);
        }
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, Intent arg1) {
        Log.e(LOG_TAG, "onReceive");
        this.context = context;
        // onReceive does nothing else, so every reschedule waits for the subscription result from
        // the billing client.
        initBillingClient(context);
    }

    private void initBillingClient(Context context){
        // Only isSubsPurchased has a body; the other callbacks are empty, so billing errors and
        // in-app results cause no scheduling change.
        MyBillingClient.MyBillingListeners myBillingListeners=new MyBillingClient.MyBillingListeners() {
            @Override
            public void billingError(int errorType) {

            }

            @Override
            public void purchaseSuccess() {

            }

            @Override
            public void setPurchase(ArrayList<ProductDetails> inAppProductDetailsList) {

            }

            @Override
            public void isSubsPurchased(boolean subsQueryPurchaseSuccessful) {
                // A true result restores the alarms from the saved switches; a false result resets
                // the paid settings and stops every alarm.
                if (subsQueryPurchaseSuccessful){
                    Log.i(LOG_TAG, "You are using premium version");
                    Log.e(LOG_TAG, "DevUserOnBoot");
                    setAlarms(OnBootBroadcastReceiver.this.context,false);
                }else{
                    Log.i(LOG_TAG, "You are using free version");
                    resetAppSettings();
                }
            }

            @Override
            public void isInAppPurchased(boolean inAppQueryPurchaseSuccessful, List<Purchase> inAppPurchaseList) {

            }

            @Override
            public void inAppProductsToPurchase(List<ProductDetails> productDetailsList) {

            }
        };

        // The client is built with the listener above and initialised before startConnection is
        // called.
        MyBillingClient myBillingClient=new MyBillingClient(context,2,myBillingListeners);
        myBillingClient.initBillingClient();
        myBillingClient.startConnection();
    }

    /**
     * Turns the alert, auto-backup, score and countdown switches off and sets date and location
     * mode back to the auto string, then clears the matching notifications, the widget and the
     * alarms.
     */
    private void resetAppSettings() {
        if (context==null) return;

        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor preferenceEditor = sharedPreference.edit();

        preferenceEditor.putBoolean(context.getResources().getString(R.string.NAL_pref_alerts_key), false);
        preferenceEditor.putBoolean(context.getResources().getString(R.string.NAL_pref_auto_backup_calendar_key), false);
        preferenceEditor.putBoolean(context.getResources().getString(R.string.NAL_pref_score_permanent_notification_key), false);
        preferenceEditor.putBoolean(context.getResources().getString(R.string.NAL_pref_countdown_permanent_notification_key), false);
        preferenceEditor.putString(context.getResources().getString(R.string.NAL_pref_date_mode_key), context.getResources().getString(R.string.auto));
        preferenceEditor.putString(context.getResources().getString(R.string.NAL_pref_location_mode_key), context.getResources().getString(R.string.auto));
        preferenceEditor.apply();
        // A notification is matched by both tag and id; 2 and 3 are cancelled with no tag, and 4
        // under the tag "Alert Notifications".
        NotificationManagerCompat.from(context).cancel(2);
        NotificationManagerCompat.from(context).cancel(3);
        NotificationManagerCompat.from(context).cancel("Alert Notifications", 4);
        WidgetHelper mWidgetHelper = new WidgetHelper(context);
        mWidgetHelper.homeScreenFreeWidget();

        // -1 cancels all four alarm kinds, including the next-day alert check, even if some
        // switches were already off.
        cancelAlarms(context,-1);

    }
}
