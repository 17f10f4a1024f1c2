/*
 * Shows the alert settings screen and ties three notification switches (alerts, permanent score,
 * permanent countdown) and the alert limit, sunrise and sunset preferences to one change handler.
 * That handler reschedules or cancels the matching alarms and notifications. Turning a switch on
 * goes through requestNotificationPermission, which on Android 13+ may launch the system request;
 * the answer returns through onPermissionResult to applyPreferenceState, with changedPreference
 * shared between them to remember which switch asked. Billing starts in onResume: PurchaseManager
 * callbacks fill hasPurchase, purchases and inAppProducts, which gate rescheduling through
 * hasPremiumAccess and the add-on offers shown when too many alert locations are chosen. The
 * resumed flag keeps onCreate's replay of stored values from prompting or rescheduling.
 */
package com.pa.skycandy.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.PurchaseManager;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;

import app.location.LocationPrefs;
import app.database.DbHelper;
import app.database.SunTimesHelper2;
import app.adapter.MultiChoiceAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves both as the change listener for its own preferences and as the billing callback target
 * that startBilling hands to PurchaseManager.
 */
public class AlertSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, PurchaseManager.PurchaseCallback {

    /**
     * Stays -1 unless arguments are present, and only -1 loads pref_alert and wires listeners.
     * Bundle.getInt returns 0 for a missing key, so arguments without "type" leave the screen
     * without these preferences.
     */
    public int alertType = -1;
    /**
     * Looked up in onCreate before any listener runs; applyPreferenceState calls setChecked on
     * them directly, so they must be set before a permission result can arrive.
     */
    public SwitchPreference countdownPermanentNotificationPref, scorePermanentNotificationPref, alertsPref;
    /**
     * False through onCreate and true from the first onResume on. While false, onPreferenceChange
     * only updates enabled state and summaries, so the replays in setChangeListener never request
     * permission, kill processes or reschedule.
     */
    public boolean resumed;
    /**
     * Set true by updatePurchaseState for each owned add-on; saveLocations hides the matching
     * purchase offer once its flag is set.
     */
    public boolean oneAlertPurchased = false;
    public boolean twoAlertsPurchased = false;
    public boolean threeAlertsPurchased = false;
    /**
     * hasPurchase mirrors onPremiumStatus and feeds hasPremiumAccess. productsLoaded turns true
     * only when onInAppProducts delivers the product list, and the purchase handlers will not
     * launch before that.
     */
    public boolean hasPurchase, productsLoaded = false;
    /**
     * Holds ProductDetails objects and is null until onInAppProducts runs, so findProductDetails
     * may only be reached after productsLoaded is true.
     */
    public List inAppProducts;
    /**
     * Holds Purchase objects and is replaced only when onOwnedPurchases reports isInAppPurchased
     * as true.
     */
    public List purchases = new ArrayList<>();
    /**
     * Replaced by a new instance on every onResume through startBilling.
     */
    public PurchaseManager billingManager;
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment is started.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Supplies the alert-location limit and the add-on flags that saveLocations checks before
     * offering purchases.
     */
    public LocationPrefs purchaseTracker;
    /**
     * Records the last preference handed to onPreferenceChange so the asynchronous permission
     * result is applied to the switch that triggered the request.
     */
    public Preference changedPreference = null;

    /**
     * Billing errors change no state; the fields keep whatever earlier callbacks set.
     */
    @Override
    public void onError(int billingResponseCode) {

    }

    @Override
    public void onPremiumStatus(boolean canGoPremiumUser) {
        // Stored for hasPremiumAccess, which decides whether alerts and notifications are
        // rescheduled or cancelled.
        hasPurchase = canGoPremiumUser;
    }

    /**
     * Subscription details are not used by this screen.
     */
    @Override
    public void onSubsProducts(@NonNull ArrayList subsDetailsList) {

    }

    @Override
    public void onPurchaseSuccess() {

    }

    @Override
    public void onInAppProducts(@NonNull List inAppProductsToPurchase) {
        // Setting both fields here unlocks the purchase buttons in the location-limit dialog;
        // before this, findProductDetails cannot be used.
        Log.e("AlertSetFrag1", "inAppProductsToPurchase :" + inAppProductsToPurchase.size());
        inAppProducts = inAppProductsToPurchase;
        productsLoaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before the setChangeListener calls below, so their replays run in the non-resumed
        // mode.
        resumed = false;
        purchaseTracker = new LocationPrefs(requireActivity());
        Bundle args = getArguments();
        if (args != null) {
            alertType = args.getInt("type");
        }
        // The result callback is onPermissionResult, which reads changedPreference to know which
        // switch to update.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
        // Only the default screen type loads the preference XML; the fields below are filled
        // before any listener can reach applyPreferenceState.
        if (alertType == -1) {
            addPreferencesFromResource(R.xml.pref_alert);
            scorePermanentNotificationPref = (SwitchPreference) getPreferenceScreen().findPreference(getString(R.string.NAL_pref_score_permanent_notification_key));
            countdownPermanentNotificationPref = (SwitchPreference) getPreferenceScreen().findPreference(getString(R.string.NAL_pref_countdown_permanent_notification_key));
            alertsPref = (SwitchPreference) getPreferenceScreen().findPreference(getString(R.string.NAL_pref_alerts_key));
            // Each call installs this fragment as listener and immediately replays the stored
            // value. requireNonNull throws if a key is absent from pref_alert, so every key listed
            // here must exist in that XML.
            setChangeListener(Objects.requireNonNull(findPreference(getString(R.string.NAL_pref_score_permanent_notification_key))));
            setChangeListener(Objects.requireNonNull(findPreference(getString(R.string.NAL_pref_countdown_permanent_notification_key))));
            setChangeListener(Objects.requireNonNull(findPreference(getString(R.string.NAL_pref_alerts_key))));
            setChangeListener(Objects.requireNonNull(findPreference(getString(R.string.NAL_pref_alert_limit_key))));
            setChangeListener(Objects.requireNonNull(findPreference(getString(R.string.NAL_pref_alert_sunrise_key))));
            setChangeListener(Objects.requireNonNull(findPreference(getString(R.string.NAL_pref_alert_sunset_key))));
            Preference alert_locationsPreference = findPreference(getResources().getString(R.string.NAL_pref_alert_location_key));
            Preference score_permanent_settingPreference = findPreference(getResources().getString(R.string.NAL_pref_score_permanent_setting_key));
            if (score_permanent_settingPreference != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                // A stored SCORE_LOCATION of true shows the GPS-location summary; false or unset
                // shows the recently selected location.
                if (sharedPreferences.getBoolean("SCORE_LOCATION", false)) {
                    score_permanent_settingPreference.setSummary(requireContext().getResources().getString(R.string.gps_location));
                } else {
                    score_permanent_settingPreference.setSummary(requireContext().getResources().getString(R.string.recent_selected_location));
                }
            }
            Preference score_permanent_setting_preference = findPreference(getResources().getString(R.string.NAL_pref_score_permanent_setting_key));
            if (score_permanent_setting_preference != null) {
                score_permanent_setting_preference.setVisible(true);
                // Tapping the score location setting opens the two-choice radio dialog instead of
                // a standard preference editor.
                score_permanent_setting_preference.setOnPreferenceClickListener(pref -> {
                    showScoreLocationDialog();
                    return true;
                });
            }
            if (alert_locationsPreference != null) {
                // Tapping the alert locations entry opens the multi-select list built from the
                // locations table.
                alert_locationsPreference.setOnPreferenceClickListener(pref -> {
                    showLocationListDialog();
                    return true;
                });
            }
        }
    }

    /**
     * Left empty because the preferences are added in onCreate through addPreferencesFromResource.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {


    }

    /**
     * Runs both for real user changes and for replays from setChangeListener. Returning true lets
     * the preference framework persist newValue, so a switch keeps its new value even while a
     * permission request is still pending.
     */
    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        if (requireActivity() == null) return false;

        if (preference == null) return false;
        final String stringValue = newValue.toString();
        // Recorded before any branch so a later onPermissionResult can find this preference again.
        changedPreference = preference;
        // The master alerts switch enables or disables its four dependent preferences; the Boolean
        // cast relies on this key belonging to a switch.
        if (preference.getKey().equals(getString(R.string.NAL_pref_alerts_key))) {
            if (findPreference(getString(R.string.NAL_pref_alert_limit_key)) != null)
                findPreference(getString(R.string.NAL_pref_alert_limit_key)).setEnabled((Boolean) newValue);
            if (findPreference(getString(R.string.NAL_pref_alert_location_key)) != null)
                findPreference(getString(R.string.NAL_pref_alert_location_key)).setEnabled((Boolean) newValue);
            if (findPreference(getString(R.string.NAL_pref_alert_sunrise_key)) != null)
                findPreference(getString(R.string.NAL_pref_alert_sunrise_key)).setEnabled((Boolean) newValue);
            if (findPreference(getString(R.string.NAL_pref_alert_sunset_key)) != null)
                findPreference(getString(R.string.NAL_pref_alert_sunset_key)).setEnabled((Boolean) newValue);
        }
        // Only after onResume does toggling change notifications: turning on first needs
        // permission, and turning off cancels at once through applyPreferenceState.
        if (resumed && preference.getKey().equals(getString(R.string.NAL_pref_alerts_key))) {
            if ((Boolean) newValue) {
                requestNotificationPermission(preference);
            } else {
                applyPreferenceState(preference, false);
            }
        }
        // The score location setting follows the score switch even before onResume, so the replay
        // in onCreate already sets its enabled state.
        if (preference.getKey().equals(getString(R.string.NAL_pref_score_permanent_notification_key))) {
            if (findPreference(getString(R.string.NAL_pref_score_permanent_setting_key)) != null)
                findPreference(getString(R.string.NAL_pref_score_permanent_setting_key)).setEnabled((Boolean) newValue);
            if (resumed) {
                if ((Boolean) newValue) {
                    requestNotificationPermission(preference);
                } else {
                    applyPreferenceState(preference, false);
                }
            }
        }
        if (resumed && preference.getKey().equals(getString(R.string.NAL_pref_countdown_permanent_notification_key))) {
            if ((Boolean) newValue) {
                requestNotificationPermission(preference);
            } else {
                applyPreferenceState(preference, false);
            }
        }


        // Switch values stop here after the handling above; strings fall through to the list and
        // summary logic.
        if (newValue instanceof Boolean) {
            //Checkbox or Switch preference
            return true;
        } else {
            // List changes update the summary, clear stored alerts through DbHelper.resetAlerts
            // and reschedule only with premium access. Before onResume, or for non-list
            // preferences, the raw value simply becomes the summary.
            if (resumed && preference instanceof ListPreference) {
                ListPreference alarmPreference = (ListPreference) preference;
                // The alert limit returns early, so the entry-label lookups below never apply to
                // it.
                if (preference.getKey().equals(getString(R.string.NAL_pref_alert_limit_key))) {
                    preference.setSummary(newValue + "%%");
                    DbHelper dbHelper = new DbHelper(requireActivity());
                    dbHelper.resetAlerts();
                    dbHelper.close();
                    if (resumed) {
                        ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
                        Calendar date = Calendar.getInstance();
                        // scheduleAlerts gets -1 and null here, while the sunrise branch passes 0
                        // with the new value and the sunset branch passes 1 with it.
                        if (hasPremiumAccess()) {
                            SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(requireActivity().getApplicationContext());
                            sunTimesHelper2.scheduleAlerts(date, true, false, false, -1, null);
                        }
                    }
                    return true;
                }
                // findIndexOfValue returns -1 for a value that is not among the entry values, so
                // the summary changes only when a matching entry label exists.
                int index = alarmPreference.findIndexOfValue(stringValue);
                if (index >= 0)
                    preference.setSummary(alarmPreference.getEntries()[index]);
                // For sunrise, the entry-label summary set just above is replaced by the raw value
                // before alerts are cleared and rescheduled.
                if (preference.getKey().equals(getString(R.string.NAL_pref_alert_sunrise_key))) {
                    preference.setSummary(newValue.toString());
                    DbHelper dbHelper = new DbHelper(requireActivity());
                    dbHelper.resetAlerts();
                    dbHelper.close();
                    if (resumed) {
                        ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
                        Calendar date = Calendar.getInstance();
                        if (hasPremiumAccess()) {
                            SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(requireActivity().getApplicationContext());
                            sunTimesHelper2.scheduleAlerts(date, true, false, true, 0, newValue.toString());
                        }
                    }
                    return true;
                }
                // Reached only by keys other than the limit and sunrise, so the entry label is set
                // again for them.
                int index2 = alarmPreference.findIndexOfValue(stringValue);
                if (index2 >= 0)
                    preference.setSummary(alarmPreference.getEntries()[index2]);
                // Sunset mirrors sunrise, with the raw value as summary and 1 passed to
                // scheduleAlerts.
                if (preference.getKey().equals(getString(R.string.NAL_pref_alert_sunset_key))) {
                    preference.setSummary(newValue.toString());
                    DbHelper dbHelper = new DbHelper(requireActivity());
                    dbHelper.resetAlerts();
                    dbHelper.close();
                    if (resumed) {
                        ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
                        Calendar date = Calendar.getInstance();
                        if (hasPremiumAccess()) {
                            SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(requireActivity().getApplicationContext());
                            sunTimesHelper2.scheduleAlerts(date, true, false, true, 1, newValue.toString());
                        }
                    }
                    return true;
                }
                // Reached only by list preferences that match none of the three keys above, which
                // get the entry label as summary.
                int index3 = alarmPreference.findIndexOfValue(stringValue);
                if (index3 >= 0)
                    preference.setSummary(alarmPreference.getEntries()[index3]);
            } else {
                // Covers non-list values and every value arriving before onResume, including the
                // replays from onCreate.
                preference.setSummary(stringValue);
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before startBilling so that later preference changes take effect even while billing
        // is still connecting.
        resumed = true;
        // Opens a new billing connection each time the screen comes back, which refreshes the
        // purchase and product state.
        startBilling();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Theme mode 0 and 1 select the standard or the night theme and background; any other
        // value leaves both unchanged.
        if (MyApp.getThemeMode() == 0) {
            requireActivity().setTheme(R.style.StandardTheme);
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTertiary));
        } else if (MyApp.getThemeMode() == 1) {
            requireActivity().setTheme(R.style.NightTheme);
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black));
        }
    }

    //calling when purchases are updated.
    @Override
    public void onOwnedPurchases(boolean isInAppPurchased, @NonNull List inAppPurchaseList) {
        Log.e("AlertSetFrag1", "isInAppPurchased :" + isInAppPurchased);
        Log.e("AlertSetFrag1", "isInAppPurchased :" + inAppPurchaseList.size());
        // When isInAppPurchased is false, the previous purchases list and flags stay as they were.
        if (isInAppPurchased) {
            purchases = inAppPurchaseList;
            updatePurchaseState();
        }
        // The product-details query is chained after every owned-purchase report, and its results
        // reach onInAppProducts.
        billingManager.queryInAppProductDetails();
    }

    /**
     * Null preferences are skipped. Switches and checkboxes read a boolean defaulting to false;
     * every other preference reads a string, and the value read is passed to onPreferenceChange as
     * if the user had chosen it.
     */
    public final void setChangeListener(Preference pref) {
        if (pref == null) return;
        pref.setOnPreferenceChangeListener(this);
        //Run the listener once with the stored value so summaries and dependent preferences match it
        if (pref instanceof SwitchPreference || pref instanceof CheckBoxPreference) {
            boolean val = PreferenceManager.getDefaultSharedPreferences(pref.getContext()).getBoolean(pref.getKey(), false);
            onPreferenceChange(pref, val);
        } else {
            String val = PreferenceManager.getDefaultSharedPreferences(pref.getContext()).getString(pref.getKey(), "");
            onPreferenceChange(pref, val);
        }
    }

    /**
     * Maps 1, 2 and 3 to product ids "1alert", "2alert" and "3alert", compared without case, and
     * returns the first match or null; any other number gives null. For example, 2 with loaded
     * products [1alert, 2alert] returns the second entry.
     */
    public final ProductDetails findProductDetails(int productId) {
        Log.e("AlertSetFrag1", "requiredProductDetail :" + inAppProducts.size());
        ProductDetails requiredProductDetail = null;
        for (Object obj : inAppProducts) {
            ProductDetails productDetail = (ProductDetails) obj;
            String id = productDetail.getProductId();
            Log.e("AlertSetFrag1", "requiredProductDetail :" + id);
            if ((productId == 1 && id.equalsIgnoreCase("1alert")) ||
                    (productId == 2 && id.equalsIgnoreCase("2alert")) ||
                    (productId == 3 && id.equalsIgnoreCase("3alert"))) {
                requiredProductDetail = productDetail;
                break;
            }
        }
        Log.e("AlertSetFrag1", "requiredProductDetail :" + requiredProductDetail);
        return requiredProductDetail;
    }

    /**
     * A new PurchaseManager replaces the previous one on each call, with this fragment as the
     * receiver of every billing callback.
     */
    public final void startBilling() {
        billingManager = new PurchaseManager(requireActivity(), 0, this);
        billingManager.buildClient();
        billingManager.startConnection();
    }

    /**
     * Either a reported premium status or SplashActivity.billingReady is enough to allow
     * rescheduling; with neither, the update methods cancel instead.
     */
    public final boolean hasPremiumAccess() {
        return hasPurchase || SplashActivity.billingReady;
    }

    //called with the result of the notification permission request.
    public final void onPermissionResult(Map<String, Boolean> result) {
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getKey().equals(Manifest.permission.POST_NOTIFICATIONS)) {
                Log.e("AlertSetFrag1", "notificationPermissionLauncher:");
                // The switch that started the request gets the granted value, so a denial turns it
                // back off and cancels its alarm and notification.
                applyPreferenceState(changedPreference, entry.getValue());
                // A denial with no rationale to show is treated as permanent, so the snackbar
                // sends the user to the app settings page instead of asking again.
                if (!entry.getValue() && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    Log.e("AlertSetFrag1", "notificationPermissionLauncher:RR");
                    showNotificationPermissionSnackbar();
                    break;
                }
            }
        }
    }

    /**
     * Runs when the score-location dialog is saved. The radio buttons have already written
     * SCORE_LOCATION, so this only compares it with the value read when the dialog opened. If the
     * value changed, it restarts or cancels the score and countdown notifications according to
     * their stored switch values.
     */
    public final void save(AlertDialog dialog, SharedPreferences sharedPreferences, boolean oldScoreLocation, View v) {

        dialog.dismiss();
        boolean newScoreLocation = sharedPreferences.getBoolean("SCORE_LOCATION", false);
        Log.e("AlertSetFrag1", "save :" + "newResult:" + newScoreLocation);
        Log.e("AlertSetFrag1", "save :" + "oldResult" + oldScoreLocation);
        if (oldScoreLocation != newScoreLocation) {
            boolean isScore = sharedPreferences.getBoolean(getString(R.string.NAL_pref_score_permanent_notification_key), false);
            boolean isCountdown = sharedPreferences.getBoolean(getString(R.string.NAL_pref_countdown_permanent_notification_key), false);
            updateScoreNotification(isScore);
            updateCountdownNotification(isCountdown);
        }
    }

    /**
     * Does nothing unless the GPS button is checked; otherwise it unchecks the other button and
     * stores SCORE_LOCATION as true through an asynchronous apply.
     */
    public static void selectGpsLocation(RadioButton gpsLocation, RadioButton selectedLocation, SharedPreferences sharedPreferences, View v) {

        if (gpsLocation.isChecked()) {
            selectedLocation.setChecked(false);
            sharedPreferences.edit().putBoolean("SCORE_LOCATION", true).apply();
        }
    }

    /**
     * Counterpart of selectGpsLocation that stores SCORE_LOCATION as false when the saved-location
     * button is checked.
     */
    public static void selectSavedLocation(RadioButton selectedLocation, RadioButton gpsLocation, SharedPreferences sharedPreferences, View v) {

        if (selectedLocation.isChecked()) {
            gpsLocation.setChecked(false);
            sharedPreferences.edit().putBoolean("SCORE_LOCATION", false).apply();
        }
    }

    /**
     * newList holds a 0 or 1 flag per row, parallel to arrList (location ids) and timeZone. The
     * ids of rows flagged 1 are collected, and newList is read when Save is pressed, not when the
     * dialog opened.
     */
    public final void saveLocations(AlertDialog mDialog, ArrayList newList, ArrayList arrList, ArrayList timeZone, View v) {

        mDialog.dismiss();
        if (requireActivity() == null) return;
        ArrayList<Integer> arrSelected = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            if ((Integer) newList.get(i) == 1) {
                arrSelected.add((Integer) arrList.get(i));
            }
        }
        // Choosing more locations than the limit shows the purchase dialog and saves nothing; with
        // a limit of 3, selecting four rows opens the dialog.
        int limit = purchaseTracker.getLocation();
        if (arrSelected.size() > limit) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
            View promptView = getLayoutInflater().inflate(R.layout.custom_alert_purchase, null);
            alertDialogBuilder.setView(promptView);
            TextView help = promptView.findViewById(R.id.message);
            TextView oneLocationTxtView = promptView.findViewById(R.id.add_one_location);
            TextView twoLocationTxtView = promptView.findViewById(R.id.add_two_locations);
            TextView threeLocationTxtView = promptView.findViewById(R.id.add_three_locations);
            TextView nolocation = promptView.findViewById(R.id.no_thanks);
            String message;
            // At a limit of 9 the message uses the limit-reached text with 9 filled in twice, and
            // the decline button reads OK.
            if (limit == 9) {
                message = String.format(getString(R.string.location_limit_rech_message), 9, 9);
                nolocation.setText(getResources().getString(R.string.ok));
            } else {
                message = String.format(getString(R.string.location_limit_message), limit);
            }
            help.setText(message);
            final AlertDialog rateDialog = alertDialogBuilder.create();
            // Each add-on row stays clickable only if neither purchaseTracker nor the purchase
            // flags record it; otherwise the row is hidden.
            if (!purchaseTracker.isAlertLocationOne() && !oneAlertPurchased) {
                oneLocationTxtView.setOnClickListener(view -> onPurchaseOneAlert(rateDialog, view));
            } else {
                oneLocationTxtView.setVisibility(View.GONE);
            }
            if (!purchaseTracker.isAlertLocationTwo() && !twoAlertsPurchased) {
                twoLocationTxtView.setOnClickListener(view -> onPurchaseTwoAlerts(rateDialog, view));
            } else {
                twoLocationTxtView.setVisibility(View.GONE);
            }
            if (!purchaseTracker.isAlertLocationThree() && !threeAlertsPurchased) {
                threeLocationTxtView.setOnClickListener(view -> onPurchaseThreeAlerts(rateDialog, view));
            } else {
                threeLocationTxtView.setVisibility(View.GONE);
            }
            nolocation.setOnClickListener(view -> closeDialog(rateDialog, view));
            setTransparentBackground(rateDialog);
            rateDialog.show();
        } else {
            //if the selected locations are in different time zones, warn and return without saving
            for (int i : arrSelected) {
                for (int j : arrSelected) {
                    // Compares every pair of selected ids by finding each id's position in arrList
                    // and reading its time zone there; one mismatch aborts the save. indexOf
                    // returns the first position, so the ids must be unique.
                    if (!timeZone.get(arrList.indexOf(i)).equals(timeZone.get(arrList.indexOf(j)))) {
                        showToast(getResources().getString(R.string.locations_timezones_error), Toast.LENGTH_SHORT);
                        return;
                    }
                }
            }

            // The chosen ids are stored first, and alerts are rescheduled from now only with
            // premium access.
            DbHelper dbHelper = new DbHelper(requireActivity());
            dbHelper.setAlertLocations(arrSelected);
            dbHelper.close();
            ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
            Calendar date = Calendar.getInstance();
            if (hasPremiumAccess()) {
                SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(requireActivity().getApplicationContext());
                sunTimesHelper2.scheduleAlerts(date, true, false, false, -1, null);
            }
        }
    }

    /**
     * Opens this app's system details page and finishes the hosting activity.
     */
    public final void openAppSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        requireActivity().finish();
    }

    public static void closeDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Unlike the two- and three-alert handlers, this one shows a toast when products are not
     * loaded yet, where the other two do nothing. Any exception during the launch also ends in the
     * toast and leaves the dialog open.
     */
    public final void onPurchaseOneAlert(AlertDialog dialog, View v) {

        try {
            if (!productsLoaded) {
                showToast(getResources().getString(R.string.go_back_to_setting), Toast.LENGTH_LONG);
            } else {
                launchPurchase(1);
                dialog.dismiss();
            }
        } catch (Exception e) {
            showToast(getResources().getString(R.string.go_back_to_setting), Toast.LENGTH_LONG);
        }
    }

    /**
     * Does nothing when products are not loaded yet; the dialog is dismissed only after the
     * purchase launch returns without throwing.
     */
    public final void onPurchaseTwoAlerts(AlertDialog dialog, View v) {
        try {
            if (productsLoaded) {
                launchPurchase(2);
                dialog.dismiss();
            }
        } catch (Exception e) {
            showToast(getResources().getString(R.string.go_back_to_setting), Toast.LENGTH_LONG);
        }
    }

    public final void onPurchaseThreeAlerts(AlertDialog dialog, View v) {
        try {
            if (productsLoaded) {
                launchPurchase(3);
                dialog.dismiss();
            }
        } catch (Exception e) {
            showToast(getResources().getString(R.string.go_back_to_setting), Toast.LENGTH_LONG);
        }
    }

    /**
     * A product id missing from the loaded list shows the go-back toast instead of starting a
     * purchase flow.
     */
    public final void launchPurchase(int productId) {
        ProductDetails productDetails = findProductDetails(productId);
        if (productDetails != null) {
            billingManager.launchInAppPurchase(productDetails);
        } else {
            showToast(getResources().getString(R.string.go_back_to_setting), Toast.LENGTH_LONG);
        }
    }

    private void setTransparentBackground(AlertDialog dialog) {
        // Makes the window background transparent so only the inflated custom layout draws the
        // dialog's look.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showToast(String message, int duration) {
        Toast.makeText(requireActivity(), message, duration).show();
    }

    /**
     * Always clears stored alerts and kills background processes first. With premium access and
     * update true, alerts are rescheduled from now; otherwise the alert alarm is cancelled and the
     * notification with tag "Alert Notifications" and id 4 is removed, which must match the tag
     * and id used when it was posted.
     */
    public final void updateAlertNotification(boolean update) {
        DbHelper dbHelper = new DbHelper(requireActivity());
        dbHelper.resetAlerts();
        dbHelper.close();
        ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
        if (hasPremiumAccess() && update) {
            Calendar date = Calendar.getInstance();
            SunTimesHelper2 sunTimesHelper2 = new SunTimesHelper2(requireActivity().getApplicationContext());
            sunTimesHelper2.scheduleAlerts(date, true, false, false, -1, null);
        } else {
            ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(requireActivity().getApplicationContext());
            NotificationManagerCompat.from(requireContext()).cancel("Alert Notifications", 4);
        }
    }

    public final void updateCountdownNotification(boolean update) {
        NotificationManager nMgr = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Both SDK branches cancel the same tag and id, so the current countdown notification is
        // removed before anything else happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nMgr.cancel("Countdown Notifications", 3);
        } else {
            nMgr.cancel("Countdown Notifications", 3);
        }
        ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
        // With premium access and update true, the countdown alarm is restarted; otherwise the
        // alarm is cancelled and the notification is removed again.
        if (hasPremiumAccess() && update) {
            ServicesAlarmBroadcastReceiver.setCountdownAlarm(requireActivity().getApplicationContext(), 420 * 1000, true, false);
        } else {
            ServicesAlarmBroadcastReceiver.cancelCountdownAlarm(requireActivity().getApplicationContext());
            NotificationManagerCompat.from(requireContext()).cancel("Countdown Notifications", 3);
        }
    }

    /**
     * Calls setLocation(3) on a new LocationPrefs before addLocation is called for each owned
     * add-on. Only the first product id of each purchase is checked, and null purchases or product
     * lists are skipped. An empty list clears all three flags, but a non-empty list only ever sets
     * flags to true.
     */
    public final void updatePurchaseState() {
        Log.e("AlertSetFrag1", "setPurchaseSkus :" + purchases);
        LocationPrefs locationPrefs = new LocationPrefs(requireActivity());
        locationPrefs.setLocation(3);

        if (purchases.isEmpty()) {
            oneAlertPurchased = false;
            twoAlertsPurchased = false;
            threeAlertsPurchased = false;
        } else {
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                if (purchase != null && purchase.getProducts() != null) {
                    Log.e("AlertSetFrag1", "setPurchaseSkus : " + purchase.getProducts());
                    if (purchase.getProducts().get(0).equalsIgnoreCase("1alert")) {
                        oneAlertPurchased = true;
                        locationPrefs.addLocation(1);
                    } else if (purchase.getProducts().get(0).equalsIgnoreCase("2alert")) {
                        twoAlertsPurchased = true;
                        locationPrefs.addLocation(2);
                    } else if (purchase.getProducts().get(0).equalsIgnoreCase("3alert")) {
                        threeAlertsPurchased = true;
                        locationPrefs.addLocation(3);
                    }
                }
            }
        }
    }

    /**
     * Kills background processes only when starting the score alarm. Otherwise it cancels the
     * alarm and removes the notification with tag "Score Notifications" and id 2.
     */
    public final void updateScoreNotification(boolean update) {
        Log.e("AlertSetFrag1", "setScoreNotification:" + update);
        if (hasPremiumAccess() && update) {
            ((ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.pa.skycandy");
            ServicesAlarmBroadcastReceiver.setScoreAlarm(requireActivity().getApplicationContext(), 300000, true);
        } else {
            ServicesAlarmBroadcastReceiver.cancelScoreAlarm(requireActivity().getApplicationContext());
            NotificationManagerCompat.from(requireContext()).cancel("Score Notifications", 2);
        }
    }

    /**
     * The radio buttons write SCORE_LOCATION as soon as they are clicked, and the value read here
     * is kept as the old value for save. Closing the cancelable dialog without Save keeps the new
     * choice stored but does not restart notifications.
     */
    public final void showScoreLocationDialog() {
        if (requireActivity() == null) return;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        @SuppressLint("InflateParams") View promptView = View.inflate(requireActivity(), R.layout.custom_score_location_dialog, null);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog mDialog = alertDialogBuilder.create();
        TextView save_button = promptView.findViewById(R.id.save);
        RadioButton gpsLocationRadioBtn = promptView.findViewById(R.id.gpsLocation);
        RadioButton savedLocationRadioBtn = promptView.findViewById(R.id.selectedLocation);
        boolean score_permanent_location = sharedPreferences.getBoolean("SCORE_LOCATION", false);
        if (score_permanent_location) {
            gpsLocationRadioBtn.setChecked(true);
        } else {
            savedLocationRadioBtn.setChecked(true);
        }
        gpsLocationRadioBtn.setOnClickListener(v -> selectGpsLocation(gpsLocationRadioBtn, savedLocationRadioBtn, sharedPreferences, v));
        savedLocationRadioBtn.setOnClickListener(v -> selectSavedLocation(savedLocationRadioBtn, gpsLocationRadioBtn, sharedPreferences, v));
        save_button.setOnClickListener(v -> save(mDialog, sharedPreferences, score_permanent_location, v));
        setTransparentBackground(mDialog);
        mDialog.show();
    }

    /**
     * Loads every location row into four parallel lists: id, name, time zone and selected flag.
     * The adapter gets the name, id and flag lists, while saveLocations gets the flag, id and
     * time-zone lists, so their order must stay aligned.
     */
    public final void showLocationListDialog() {

        if (requireActivity() == null) return;
        DbHelper dbHelper = new DbHelper(requireActivity());
        Cursor c = dbHelper.getLocations();
        ArrayList<String> arrList = new ArrayList<>();
        ArrayList<Integer> arrListID = new ArrayList<>();
        ArrayList<String> arrTimeZone = new ArrayList<>();
        ArrayList<Integer> newList = new ArrayList<>();
        while (c.moveToNext()) {
            arrListID.add(c.getInt(c.getColumnIndex("location_id")));
            arrList.add(c.getString(c.getColumnIndex("location_name")));
            arrTimeZone.add(c.getString(c.getColumnIndex("timezone")));
            newList.add(c.getInt(c.getColumnIndex("noti_selected")));
        }
        // Cursor and database are closed before the dialog opens; only the copied lists are used
        // afterwards.
        c.close();
        dbHelper.close();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        View promptView = View.inflate(requireActivity(), R.layout.alerts_locations_layout, null);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog mDialog = alertDialogBuilder.create();
        TextView save_button = promptView.findViewById(R.id.save);
        TextView cancel_button = promptView.findViewById(R.id.cancel);
        RecyclerView recyclerView = promptView.findViewById(R.id.list);
        MultiChoiceAdapter adapter = new MultiChoiceAdapter(arrList, arrListID, newList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        cancel_button.setOnClickListener(v -> closeDialog(mDialog, v));
        save_button.setOnClickListener(v -> saveLocations(mDialog, newList, arrListID, arrTimeZone, v));
        setTransparentBackground(mDialog);
        mDialog.show();
    }

    public final void showNotificationPermissionSnackbar() {
        // The snackbar is indefinite and attached to the activity's content view, so it stays
        // until the user acts on it or dismisses it.
        final Snackbar snackbarBuilder = Snackbar.make(requireActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
        // The line limit is raised so the long permission message is not cut off.
        snackbarBuilder.setTextMaxLines(10);
        // The action opens app settings, where the user can grant the notification permission by
        // hand.
        View.OnClickListener listener = this::openAppSettings;
        snackbarBuilder.setAction(getString(R.string.location_permission), listener);
        snackbarBuilder.setText(getString(R.string.noti_permission_issue));
        snackbarBuilder.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        snackbarBuilder.show();
    }

    /**
     * Sets the switch directly, then starts or stops its notification. setChecked does not call
     * the change listener, so this cannot loop back into onPreferenceChange. Keys other than the
     * three switches are ignored.
     */
    public final void applyPreferenceState(Preference preference, boolean value) {
        if (preference.getKey().equals(getString(R.string.NAL_pref_countdown_permanent_notification_key))) {
            countdownPermanentNotificationPref.setChecked(value);
            updateCountdownNotification(value);
        } else if (preference.getKey().equals(getString(R.string.NAL_pref_score_permanent_notification_key))) {
            scorePermanentNotificationPref.setChecked(value);
            updateScoreNotification(value);
        } else if (preference.getKey().equals(getString(R.string.NAL_pref_alerts_key))) {
            alertsPref.setChecked(value);
            updateAlertNotification(value);
        }
    }

    public final void requestNotificationPermission(Preference preference) {
        // On Android 13 and later, a granted permission turns the switch on at once, the rationale
        // branch shows the settings snackbar and turns the switch off, and otherwise the system
        // request is launched. In that last case the switch keeps its new value until
        // onPermissionResult settles it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                applyPreferenceState(preference, true);
            } else if (shouldShowRequestPermissionRationale("")) {
                showNotificationPermissionSnackbar();
                applyPreferenceState(preference, false);
            } else {
                permissionLauncher.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            }
        } else {
            // On older API levels the notification permission is granted at install time,
            // so the toggle is always allowed.
            applyPreferenceState(preference, true);
        }
    }
}
