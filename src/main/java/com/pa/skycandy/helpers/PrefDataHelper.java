/*
 * Keeps the next sunrise or sunset time for the selected location in default SharedPreferences,
 * and schedules the next sun alert across the alert locations stored through DbHelper. setPrefData
 * reads the selected location and, for premium users, passes its coordinates to setSunEventData,
 * which uses SunCalc and adjustSunRiseSet to pick the next event and write its time and a "type"
 * key. When the device is offline or location services are off, it instead shows an indefinite
 * snackbar and starts a thread that polls until it can retry setPrefData on the UI thread.
 * setPrefDate sets or resets the stored date and recomputes the event, while the saveLocation
 * overloads store a location, rerun these steps and can re-arm alarms. setAlertNotificationData1
 * ranks alert locations by alert time and saves the earliest one through DbHelper.
 */
package com.pa.skycandy.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.model.AlertNotification;
import com.pa.skycandy.model.MyLocation;
import com.pa.skycandy.model.NotificationTime;
import com.pa.skycandy.services.OnBootBroadcastReceiver;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;
import com.pa.skycandy.sun_position.SunCalc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PrefDataHelper {

    /**
     * Set to true on entry and back to false by setSunEventData, setPrefData and both saveLocation
     * overloads, so other code can tell whether one of them is in progress.
     */
    public boolean isWorking;
    /**
     * Created lazily by initUtilityWithContext; the connectivity checks, location-service checks
     * and date formatting all go through this one instance.
     */
    private UtilityWithContext utilityWithContext;

    /**
     * Used for preferences, resources and DbHelper; only when it is an Activity can setPrefData
     * show snackbars and start a retry thread.
     */
    private final Context context;
    private final String TAG = "PDHelper1";

    public PrefDataHelper(Context context) {
        this.context = context;
        isWorking=false;
    }


    /**
     * This method returns the single instance of UtilityWithContext and creates one, if not created.
     *
     * @return single and unique instance of UtilityWithContext.
     */
    private UtilityWithContext initUtilityWithContext() {
        if (utilityWithContext == null)
            utilityWithContext = new UtilityWithContext();

        return utilityWithContext;
    }

    /**
     * Static forwarders like this one let a caller that holds only a PrefDataHelper reference
     * trigger the dismiss-and-reload step.
     */
    public static void dismissThenSetPrefData(final PrefDataHelper prefDataHelper, final Snackbar snackbar) {
        prefDataHelper.dismissThenSetPrefData(snackbar);
    }

    /**
     * Reached on the UI thread from waitForNetworkThenRetry; setPrefData may show a fresh snackbar
     * if the device has gone offline again by then.
     */
    private void dismissThenSetPrefData(final Snackbar snackbar) {
        snackbar.dismiss();
        setPrefData();
    }

    public static void waitForNetworkThenRetry(final PrefDataHelper prefDataHelper, final Activity activity, final Snackbar snackbar) {
        prefDataHelper.waitForNetworkThenRetry(activity, snackbar);
    }

    /**
     * Polls once a second on the calling thread until the device is online, the activity finishes
     * or the thread is interrupted, so it must not run on the UI thread. The snackbar is then
     * dismissed on the UI thread.
     */
    private void waitForNetworkThenRetry(final Activity activity, final Snackbar snackbar) {
        while (true) {
            // Connectivity is tested before the activity state, so a device that is already online
            // still posts the retry even when the activity is finishing.
            if (initUtilityWithContext().isOnLine(activity)) {
                break;
            } else if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // Restoring the interrupt flag lets whoever owns the thread see the
                    // interruption; the snackbar stays on screen on this path.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        // Any exception from posting to the UI thread is swallowed, and the worker thread then
        // simply ends.
        try {
            activity.runOnUiThread(() -> dismissThenSetPrefData(snackbar));
        } catch (Exception ex) {
        }
    }

    public static void dismissAndSetPrefData(final PrefDataHelper prefDataHelper, final Snackbar snackbar) {
        prefDataHelper.dismissAndSetPrefData(snackbar);
    }

    /**
     * Same steps as dismissThenSetPrefData; this copy serves the location-services retry path.
     */
    private void dismissAndSetPrefData(final Snackbar snackbar) {
        snackbar.dismiss();
        setPrefData();
    }

    public static void waitForGpsThenRetry(final PrefDataHelper prefDataHelper, final Activity activity, final Snackbar snackbar) {
        prefDataHelper.waitForGpsThenRetry(activity, snackbar);
    }

    /**
     * Mirrors waitForNetworkThenRetry but polls isGpsEnabled once a second, blocking the thread
     * that setPrefData starts for it. The loop ends only when the check passes, the activity
     * finishes or is destroyed, or the thread is interrupted.
     */
    private void waitForGpsThenRetry(final Activity activity, final Snackbar snackbar) {
        while (true) {
            if (initUtilityWithContext().isGpsEnabled(activity)) {
                break;
            } else if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        try {
            activity.runOnUiThread(() -> dismissAndSetPrefData(snackbar));
        } catch (Exception ex) {
        }
    }

    /**
     * Finds the next sun event after now for the location, starting from the calendar's day, and
     * stores its time under the date key along with "sunrise" or "sunset" under "type". The passed
     * calendar is changed in place. In auto date mode the event is chosen by the four cases below;
     * in any other mode only the incoming calendar time is stored and "type" is left as it was.
     */
    private void setSunEventData(Calendar calendar, LatLng currentLatLon,TimeZone timeZone) {
        isWorking=true;
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            SunCalc sunCalc = new SunCalc();
        final double latitude = currentLatLon.latitude;
        final double longitude = currentLatLon.longitude;
        // Setting the zone first means that the year, month and day which adjustSunRiseSet reads
        // from the calendar are the location's local date.
        calendar.setTimeZone(timeZone);
        SunCalc.SunRiseSet sunRiseSet = sunCalc.sunRiseAndSet(calendar.getTimeInMillis(), latitude, longitude);
        adjustSunRiseSet(sunRiseSet, calendar, timeZone);
        Log.e(TAG, "setSunEventData:Da:" + calendar.getTimeInMillis());
        Log.e(TAG, "setSunEventData:SR:" + sunRiseSet.rise);
        Log.e(TAG, "setSunEventData:SS:" + sunRiseSet.set);
        // Defaults to the auto string when the key is unset; contains is used rather than equals,
        // so any stored mode that includes that text counts as auto.
        String dateMode = prefs.getString(context.getString(R.string.NAL_pref_date_mode_key), context.getString(R.string.auto));
            // Now is read once, and every comparison in the cases below uses this same instant.
            Calendar calendarCurrent = Calendar.getInstance();

            if (dateMode.contains(context.getString(R.string.auto))) {
                // Both events are already past, so the code steps forward one day at a time until
                // at least one event is ahead, then re-enters with that day so the cases run
                // again. Example: at 22:00 with a 06:00 rise and a 19:00 set, the loop moves to
                // tomorrow, and the recursive call takes Case 4 and stores the 06:00 sunrise.
                if (sunRiseSet.rise < calendarCurrent.getTimeInMillis() && sunRiseSet.set < calendarCurrent.getTimeInMillis()) {
                    //Case 1: If sunset also done, then calendar is set to tomorrow and need to find the date of the next event
                    do {
                        // After each step, adjustSunRiseSet re-anchors both times to the new
                        // calendar day before the loop condition tests them.
                        calendar.add(Calendar.DATE, 1);
                        sunRiseSet = sunCalc.sunRiseAndSet(calendar.getTimeInMillis(), latitude, longitude);
                        adjustSunRiseSet(sunRiseSet, calendar, timeZone);
                    } while (sunRiseSet.rise < calendarCurrent.getTimeInMillis()
                            && sunRiseSet.set < calendarCurrent.getTimeInMillis());
                    // The recursive call recomputes the events for the day that was found, writes
                    // the preferences and resets isWorking itself.
                    setSunEventData(calendar,currentLatLon,timeZone);
                    return;
                } else if (sunRiseSet.rise < calendarCurrent.getTimeInMillis()) {
                    //Case 2: If sunrise is done, then calendar is set to today and need to find the sunset date
                    calendar.setTimeInMillis(sunRiseSet.set);
                    editor.putString("type", "sunset");
                } else if (sunRiseSet.set < calendarCurrent.getTimeInMillis()) {
                    // Case 3: the sunset is past but the sunrise is not, which happens when the
                    // anchored rise falls later in the day than the set, so the sunrise is the
                    // next event.
                    calendar.setTimeInMillis(sunRiseSet.rise);
                    editor.putString("type", "sunrise");
                } else {
                    //Case 4: Sunrise is not done yet, so select the earlier of the two sun events
                    if (sunRiseSet.rise < sunRiseSet.set) {
                        // Example: at 05:00 with a 06:00 rise and a 19:00 set, this branch stores
                        // the 06:00 rise.
                        calendar.setTimeInMillis(sunRiseSet.rise);
                        editor.putString("type", "sunrise");
                    } else {
                        calendar.setTimeInMillis(sunRiseSet.set);
                        editor.putString("type", "sunset");
                    }
                }
            }
            // In auto mode this is the chosen event's time. apply writes to disk in the
            // background, but the in-memory preferences change at once, so a getPrefDate call
            // right after sees the new value.
            editor.putLong(context.getString(R.string.NAL_pref_date_key), calendar.getTimeInMillis());
            editor.apply();
            isWorking=false;
    }

    /**
     * Moves the rise and set instants onto the calendar's year, month and day in timeZone, keeping
     * each one's local time of day. Example: a rise computed as 05:58 on the 14th, with the
     * calendar on the 15th, becomes 05:58 on the 15th. A rise or set that is zero or negative is
     * not re-dated and is written back unchanged. The calendar's own zone is also set to timeZone.
     */
    public void adjustSunRiseSet(SunCalc.SunRiseSet sunRiseSet, Calendar calendar, TimeZone timeZone) {

        calendar.setTimeZone(timeZone);
        Calendar tempCal1 = Calendar.getInstance();
        tempCal1.setTimeZone(timeZone);
        tempCal1.setTimeInMillis(sunRiseSet.rise);

        if (sunRiseSet.rise > 0) {
            tempCal1.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            tempCal1.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            tempCal1.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }

        Calendar tempCal2 = Calendar.getInstance();
        tempCal2.setTimeZone(timeZone);
        tempCal2.setTimeInMillis(sunRiseSet.set);

        if (sunRiseSet.set > 0) {
            tempCal2.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            tempCal2.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            tempCal2.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }

        sunRiseSet.rise = tempCal1.getTimeInMillis();
        sunRiseSet.set = tempCal2.getTimeInMillis();
    }

    /**
     * Among all alert locations, picks the one whose next alert (event time minus the user's
     * threshold hours) comes soonest, and saves that alert time and location through DbHelper.
     * With isTomorrow, the sun times are computed from the next day at hour 0, minute 5. If no
     * location has an alert still ahead, the method calls itself with isTomorrow set to true. When
     * startFrom2AM is true, day_value_type 0 or 1 replaces the sunrise or sunset threshold with
     * day_value_string.
     */
    @SuppressLint("Range")
    public void setAlertNotificationData1(boolean startFrom2AM, int day_value_type,String day_value_string,boolean isTomorrow) {

        // Starts at now; only when isTomorrow is true is it moved forward one day, with its hour
        // set to 0 and its minute to 5.
        Calendar calendarTomorrow =Calendar.getInstance();
        if(isTomorrow)
        {
            calendarTomorrow.add(Calendar.DATE, 1);
            calendarTomorrow.set(Calendar.HOUR_OF_DAY,0);
            calendarTomorrow.set(Calendar.MINUTE,5);
        }

        DbHelper dbHelper = new DbHelper(context);
        Cursor alertLocations = dbHelper.getAlertsLocations();
        // With no alert locations there is nothing to schedule, so the pending alerts alarm is
        // cancelled, and the cursor and helper are closed before returning.
        if (alertLocations.getCount() == 0) {
            Log.e(TAG, "NoLocation : " + alertLocations.getCount());
            alertLocations.close();
            dbHelper.close();
            ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(context);
            return;
        } else {
            Log.e(TAG, "alertLocations : " + alertLocations.getCount());
        }
        ArrayList<AlertNotification> alertNotificationArrayList = new ArrayList<>();
        while (alertLocations.moveToNext()) {
            // Each row becomes an AlertNotification whose remaining fields start from fixed
            // values; the event label and sun times are set later, and only for locations that
            // have an alert still ahead.
            alertNotificationArrayList.add(new AlertNotification(alertLocations.getInt(alertLocations.getColumnIndex("location_id")),
                    alertLocations.getString(alertLocations.getColumnIndex("location_name")),
                    alertLocations.getDouble(alertLocations.getColumnIndex("latitude")),
                    alertLocations.getDouble(alertLocations.getColumnIndex("longitude")),
                    TimeZone.getTimeZone(alertLocations.getString(alertLocations.getColumnIndex("timezone"))),
                    "100",0L, 0L, 0));
        }
        // The list now holds everything needed, so the cursor and database are released before any
        // calculation starts.
        alertLocations.close();
        dbHelper.close();

        Log.e(TAG, "alertNotificationArrayList : " + alertNotificationArrayList.size());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Thresholds are whole hours stored as strings and parsed with Long.parseLong at each use,
        // so a non-numeric value throws NumberFormatException.
        String thresholdSunriseHours = prefs.getString(context.getResources().getString(R.string.NAL_pref_alert_sunrise_key),
                context.getResources().getString(R.string.NAL_pref_alert_sunrise_default_value));
        String thresholdSunsetHours = prefs.getString(context.getResources().getString(R.string.NAL_pref_alert_sunset_key),
                context.getResources().getString(R.string.NAL_pref_alert_sunset_default_value));

        // day_value_string overrides a threshold only when startFrom2AM is true; a day_value_type
        // other than 0 or 1 leaves both stored thresholds in place.
        if(startFrom2AM)
        {
            if (day_value_type==0)
            {
                thresholdSunriseHours=day_value_string;

            }else if (day_value_type==1)
            {
                thresholdSunsetHours=day_value_string;
            }
        }
        Log.e(TAG, "thresholdSunriseHours : " + thresholdSunriseHours);
        Log.e(TAG, "thresholdSunsetHours : " + thresholdSunsetHours);

        SunCalc sunCalc = new SunCalc();
        Calendar calendarCurrent = Calendar.getInstance();
        // A nextEventTime of 0 and a finalIndex of -1 both mean that no candidate has been chosen
        // yet.
        long nextEventTime  = 0;
        long nextAlertTime = 0;
        int finalIndex = -1;

        for (int i = 0; i < alertNotificationArrayList.size(); i++) {
            AlertNotification alertNotification = alertNotificationArrayList.get(i);
            TimeZone timeZone = alertNotification.getTimeZone();

            // Both calendars take the location's zone, so adjustSunRiseSet re-dates that
            // location's events to its own local day.
            calendarTomorrow.setTimeZone(timeZone);
            calendarCurrent.setTimeZone(timeZone);
            SunCalc.SunRiseSet sunRiseSet = sunCalc.sunRiseAndSet(calendarTomorrow.getTimeInMillis(),
                    alertNotification.getLatitude(), alertNotification.getLongitude());
            adjustSunRiseSet(sunRiseSet, calendarTomorrow, timeZone);

            Log.e(TAG, "sunRiseSet.rise : " + sunRiseSet.rise);
            Log.e(TAG, "sunRiseSet.set : " + sunRiseSet.set);
            Log.e(TAG, "sunRiseSet.current:time: : " + calendarCurrent.getTimeInMillis());

            // A location gets no candidate when both of its alert moments are already past.
            // Example: with a 2-hour sunrise threshold and a 06:00 rise, the alert is at 04:00; at
            // 05:00 that alert is gone, and if the sunset alert has also passed, the location is
            // skipped.
            if ((sunRiseSet.rise - (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000)) < calendarCurrent.getTimeInMillis()
                    && (sunRiseSet.set - (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000)) < calendarCurrent.getTimeInMillis() ){
                Log.e(TAG, "PredictionTomorrow : ");

            }
            else{
                Log.e(TAG, "PredictionToday : ");
                // The sunrise alert is used while it is still ahead, otherwise the sunset alert.
                // If an alert falls exactly on now, neither branch matches, eventTime and
                // alertTime stay 0, and the location can still be chosen by the ranking below.
                long eventTime = 0;
                long alertTime = 0;
                if ((sunRiseSet.rise - (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000)) > calendarCurrent.getTimeInMillis() ){
                    Log.e(TAG, "nextEventTimeEvent : sunrise ");
                    eventTime = sunRiseSet.rise;
                    alertTime = sunRiseSet.rise - (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000);
                    alertNotification.setSunriseset("Sunrise");
                }
                else if ((sunRiseSet.set - (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000)) > calendarCurrent.getTimeInMillis() ){
                    Log.e(TAG, "nextEventTimeEvent : sunset ");
                    eventTime = sunRiseSet.set;
                    alertTime = sunRiseSet.set - (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000);
                    alertNotification.setSunriseset("Sunset");
                }

                // Locations are ranked by alert time, and the earliest one wins; its event time
                // is kept. A value of 0 means no candidate yet.
                if(nextEventTime==0 || nextAlertTime > alertTime)
                {
                    nextEventTime = eventTime;
                    nextAlertTime = alertTime;
                    finalIndex = i;
                }

                Log.e(TAG, "finalIndex : " + finalIndex);

                Log.e(TAG, "LocationName : " + alertNotification.getLocationName());

                // Only locations that reach this branch get sun times and the today flag; the
                // final step reads them from the chosen entry.
                alertNotification.setSunsettime(sunRiseSet.set);
                alertNotification.setSunrisetime(sunRiseSet.rise);
                alertNotification.setToday(0);
            }
        }


        Log.e(TAG, "nextLocationId : " + finalIndex);

        if (finalIndex!=-1) {
            AlertNotification alertNotification = alertNotificationArrayList.get(finalIndex);
            Log.e(TAG, "getLocationName : " + alertNotification.getLocationName());
            Log.e(TAG, "getLatitude : " + alertNotification.getLatitude());
            Log.e(TAG, "getLongitude : " + alertNotification.getLongitude());
            Log.e(TAG, "getTimeZone : " + alertNotification.getTimeZone());
            Log.e(TAG, "getSunriseset : " + alertNotification.getSunriseset());
            Log.e(TAG, "getSunrisetime : " + alertNotification.getSunrisetime());
            Log.e(TAG, "getSunsettime : " + alertNotification.getSunsettime());
            Log.e(TAG, "getToday : " + alertNotification.getToday());
            AlertNotification finalData = alertNotification;
            // Subtracts the threshold that matches the chosen entry's label, where any label other
            // than "Sunrise" uses the sunset threshold. Example: a 19:00 sunset with a 1-hour
            // threshold gives an 18:00 alert.
            long finalAlertTime = nextEventTime - (finalData.getSunriseset().equals("Sunrise") ? (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000) : (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000));

            DbHelper dbHelper1 = new DbHelper(context);

            // Saves the alert time as a string of epoch milliseconds with the location name, then
            // records the chosen location with the same time through saveAlertLocation.
            dbHelper1.saveNotificationTimings(new NotificationTime(
                    alertNotificationArrayList.get(finalIndex).getLocationName(),
                    String.valueOf(finalAlertTime)
                    ,0), false);
            dbHelper1.saveAlertLocation(alertNotificationArrayList.get(finalIndex),
                     finalAlertTime);

            dbHelper1.close();
        }
        else
        {
            Log.e(TAG, "nextAlert : isTomorrow ");
            // The recursive call recomputes every location from the start of the next day.
            setAlertNotificationData1(startFrom2AM,day_value_type,day_value_string,true);
        }

    }

    /**
     * This method reads the selected location from the Database and stores its next sun event in SharedPreferences.
     * Otherwise, it shows a snackbar when the device is offline or location services are disabled.
     */
    public void setPrefData() {
        isWorking=true;
        DbHelper dbHelper = new DbHelper(this.context);
        Cursor locationCursor = dbHelper.getSelectedLocation();
        //Moving to the first row of the curser will be 'true' only if there is data
        //But here, the data will be null sometimes and yet 'true'
        //Hence a separate care of that case is also taken while calling the below method.
        if (SplashActivity.isPremium) {
            if (locationCursor.moveToFirst()) {

                String latitude = locationCursor.getString(locationCursor.getColumnIndex("latitude"));
                String longitude = locationCursor.getString(locationCursor.getColumnIndex("longitude"));
                String timeZone = locationCursor.getString(locationCursor.getColumnIndex("timezone"));

                // Empty coordinate strings mark a location without a fix. The cursor and helper
                // are closed on this path because the early return skips the close calls below.
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    locationCursor.close();
                    dbHelper.close();
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    // getPrefDate returns the later of now and the stored date, so a future date
                    // chosen earlier is kept as the starting day.
                    setSunEventData(getPrefDate(),latLng, TimeZone.getTimeZone(timeZone));
                    return;
                }
            }
        }
        locationCursor.close();
        dbHelper.close();
        //Check whether device is online or not.
        //If device is offline, then give a snackbar.
        if (!initUtilityWithContext().isOnLine(context)) {

            // A snackbar needs a view, so with a non-Activity context the offline case just
            // returns, with no snackbar and no retry.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.offline_message), Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(ContextCompat.getColor(activity, R.color.colorSecondary));
                snackbar.show();
                // The poll sleeps between checks, so it runs on a new thread and retries
                // setPrefData on the UI thread once the device is online.
                new Thread(() -> waitForNetworkThenRetry(activity, snackbar)).start();
            }
            isWorking=false;
            return;
        }

        //So far device is online. Check whether GPS is enabled.
        //If device is online but GPS is not enabled, then give a snackbar.

        if (initUtilityWithContext().isGpsEnabledT(context) || initUtilityWithContext().isNetworkEnabledT(context)) {
            //Nothing to do. Just pass through.
            isWorking=false;

        } else {
            //If device is online and GPS is not enabled, then give a snackbar.

            if (context instanceof Activity) {
                // Same pattern as the offline case, except that the worker waits for location
                // services before it retries.
                Activity activity = (Activity) context;
                final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.enable_gps_message2), Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                snackbar.show();
                new Thread(() -> waitForGpsThenRetry(activity, snackbar)).start();
            }
            isWorking=false;
        }
    }

    /**
     * Returns now when the stored date is missing, zero or already past; otherwise it returns a
     * calendar set to the stored future time. Example: a stored 0 always yields now.
     */
    public Calendar getPrefDate()
    {
        Calendar calendar = Calendar.getInstance();
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(calendar.getTimeInMillis()>prefs.getLong(context.getString(R.string.NAL_pref_date_key), 0)){
            return calendar;
        }else{
            calendar.setTimeInMillis((prefs.getLong(context.getString(R.string.NAL_pref_date_key),0)));
            return calendar;
        }
    }

    /**
     * Sets the chosen date for the selected location, switches the date mode back to auto, and
     * recomputes the next event with setSunEventData. A time after now is stored with a sunburst
     * event id of -1; any other time, including the 0 passed by getToolbarTitle and saveLocation,
     * stores 0 for both values. Without a usable location (none selected, empty coordinates, or a
     * name containing the GPS-disabled marker), only the date and mode are reset.
     */
    public void setPrefDate(long time,int id)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        MyLocation myLocation = (new MyLocationHelper(this.context)).getSelectedLocation();
        String dateMode = context.getString(R.string.auto);
        if(myLocation==null) {
            editor.putLong(context.getString(R.string.NAL_pref_date_key), 0);
            editor.putString(context.getString(R.string.NAL_pref_date_mode_key), dateMode);
            editor.apply();
            return;
        }

        String mLatitude = myLocation.getmLatitude();
        String mLongitude = myLocation.getmLongitude();
        String mLocationName = myLocation.getmLocationName();
        if (mLatitude.isEmpty() || mLongitude.isEmpty() || mLocationName.contains("GPS DISABLED")) {
            editor.putLong(context.getString(R.string.NAL_pref_date_key), 0);
            editor.putString(context.getString(R.string.NAL_pref_date_mode_key), dateMode);
            editor.apply();
            return;
        }

        // TimeZone.getTimeZone returns GMT for an ID it does not recognize.
        TimeZone timeZone = TimeZone.getTimeZone(myLocation.getmTimeZone());

        Calendar calendar = Calendar.getInstance();
        SunCalc sunCalc = new SunCalc();
        SunCalc.SunRiseSet sunRiseSet  = sunCalc.sunRiseAndSet(calendar.getTimeInMillis(), Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
        adjustSunRiseSet(sunRiseSet, calendar, timeZone);
        calendar.setTimeInMillis(time);

        Log.e(TAG, "setPrefDate:"+time);
        Log.e(TAG, "setPrefDate:"+calendar.getTimeInMillis());
        sunRiseSet  = sunCalc.sunRiseAndSet(time, Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
        adjustSunRiseSet(sunRiseSet, calendar, timeZone);
        Log.e(TAG, "setPrefDate:SR:"+sunRiseSet.rise);
        Log.e(TAG, "setPrefDate:SS:"+sunRiseSet.set);
        Calendar now = Calendar.getInstance();
        now.setTimeZone(timeZone);
        // Both values are epoch milliseconds, so the zone set on now does not affect this
        // comparison.
        if (time > now.getTimeInMillis()) {
            editor.putLong(context.getString(R.string.NAL_pref_date_key), time);
            editor.putInt(context.getString(R.string.NAL_pref_sunburst_event_id_key), -1);
            editor.putString(context.getString(R.string.NAL_pref_date_mode_key), dateMode);
        } else {
            editor.putLong(context.getString(R.string.NAL_pref_date_key), 0);
            editor.putInt(context.getString(R.string.NAL_pref_sunburst_event_id_key), 0);
            editor.putString(context.getString(R.string.NAL_pref_date_mode_key), dateMode);
        }
        editor.apply();
        // getPrefDate now returns either the future time just stored or now, so setSunEventData
        // starts from that day.
        setSunEventData(getPrefDate(),new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)), timeZone);
    }

    /**
     * Any stored value other than "sunrise", including a missing key, gives the sunset title.
     */
    public String getEventTypeString(){
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getString("type", "").equals("sunrise"))
            return context.getString(R.string.title_sunrise);
        else
            return context.getString(R.string.title_sunset);

    }

    /**
     * First resets the stored date to auto, which recomputes the next event, then builds the title
     * from the event type and that date formatted in the location's zone. Falls back to the app
     * name when there is no location row or its coordinates are empty.
     */
    public String getToolbarTitle()
    {
        setPrefDate(0,-1);
        DbHelper dbHelper = new DbHelper(this.context);
        Cursor locationCursor = dbHelper.getSelectedLocation();
        //Moving to the first row of the curser will be 'true' only if there is data
        //But here, the data will be null sometimes and yet 'true'
        //Hence a separate care of that case is also taken while calling the below method.
        if (locationCursor.moveToFirst()) {

            String latitude = locationCursor.getString(locationCursor.getColumnIndex("latitude"));
            String longitude = locationCursor.getString(locationCursor.getColumnIndex("longitude"));

            if (!latitude.isEmpty() && !longitude.isEmpty()) {
                TimeZone timezone = TimeZone.getTimeZone(locationCursor.getString(locationCursor.getColumnIndex("timezone")));
                locationCursor.close();
                dbHelper.close();
                Calendar calendar = getPrefDate();
                return  ""+getEventTypeString() + " " + initUtilityWithContext().printMidtDate(context, calendar, timezone);
            }
        }
        locationCursor.close();
        dbHelper.close();
        return context.getString(R.string.NAL_app_name_skycandy);
    }

    /**
     * Saves the location with a zone looked up from its coordinates, then resets the date and
     * recomputes the next event. A null latLng is saved only for id 1, with zero coordinates and
     * no zone. For any other id with a null latLng, nothing is saved, but background processes are
     * still killed and, for premium users, alarms are re-armed.
     */
    public void saveLocation(int id, LatLng latLng, String locationName,boolean autoLocation) {
        isWorking=true;
        DbHelper dbHelper = new DbHelper(context);

        if (latLng != null) {
            // TimezoneMapper turns the coordinates into a zone ID string, which is stored with the
            // location.
            String timeZone = TimezoneMapper.latLngToTimezoneString(latLng.latitude, latLng.longitude);
            dbHelper.saveLocation(
                    id,
                    latLng.latitude,
                    latLng.longitude,
                    locationName,
                    timeZone,
                    true,
                    autoLocation);
            setPrefDate(0,-1);
            setPrefData();
            // setSunEventData runs again here with the coordinates just saved, whatever the
            // premium check inside setPrefData decided.
            setSunEventData(getPrefDate(),latLng,TimeZone.getTimeZone(timeZone));

        } else if (id == 1) {
            dbHelper.saveLocation(
                    id,
                    0.0,
                    0.0,
                    locationName,
                    null, //No coordinates, so no time zone
                    false,
                    autoLocation);
            setPrefDate(0,-1);
            setPrefData();
        }

        dbHelper.close();

        //Kill the app's background processes before the alarms are set again
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses("com.pa.skycandy");
        if (SplashActivity.isPremium) {
            Log.e(TAG, "JaneDoeprefdatahelper11");

            // Alarms are re-armed only for premium users, with true passed on to setAlarms.
            OnBootBroadcastReceiver.setAlarms(context.getApplicationContext(), true);
        }

        isWorking=false;

    }


    /**
     * Same flow as the other overload, except that showSnackBar is passed to DbHelper in place of
     * the fixed true, and processes are killed and alarms re-armed only when showSnackBar is true,
     * with restartAlarm passed on. Any exception inside is logged and swallowed, so isWorking is
     * still reset at the end.
     */
    public void saveLocation(int id, LatLng latLng, String locationName, boolean showSnackBar, boolean AutoLocation, boolean restartAlarm) {
        isWorking=true;
        Log.e(TAG, "saveLocationsaveLocation");
        try {
            DbHelper dbHelper = new DbHelper(context);

            if (latLng != null) {
                String timeZone = TimezoneMapper.latLngToTimezoneString(latLng.latitude, latLng.longitude);
                dbHelper.saveLocation(
                        id,
                        latLng.latitude,
                        latLng.longitude,
                        locationName,
                        timeZone,
                        showSnackBar,
                        AutoLocation);
                setPrefDate(0,-1);
                setPrefData();
                setSunEventData(getPrefDate(), latLng, TimeZone.getTimeZone(timeZone));

            } else if (id == 1) {
                dbHelper.saveLocation(
                        id,
                        0.0,
                        0.0,
                        locationName,
                        null, //No coordinates, so no time zone
                        showSnackBar,
                        AutoLocation);
                setPrefDate(0,-1);
                setPrefData();

            }

            dbHelper.close();

            //Kill the app's background processes before the alarms are set again
            if (showSnackBar) {

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.killBackgroundProcesses("com.pa.skycandy");
                if (SplashActivity.isPremium) {
                    Log.e(TAG, "JaneDoeprefdatahelper12");
                    OnBootBroadcastReceiver.setAlarms(context.getApplicationContext(), restartAlarm);
                }
            }
        }catch (Exception ex)
        {
            Log.e(TAG, "JaneDoee:"+ex.getLocalizedMessage());
        }
        isWorking=false;
    }
}
