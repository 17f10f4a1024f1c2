/*
 * Keeps the chosen sun event and the alert schedule in step with the selected location. Saving a
 * location stores it through DbHelper, resets the date preferences and runs checkLocationStatus
 * and updateSunEventTime. updateSunEventTime computes sunrise and sunset with SunCalculator, moves
 * them onto the target day with alignEventsToDate, and writes the chosen time and its "type" to
 * the default SharedPreferences, where getSavedDate, getEventTitle and getLocationSummary read
 * them back. scheduleAlerts separately picks the earliest pending alert among the notified
 * locations and stores it, or defers to ServicesAlarmBroadcastReceiver. When the context is an
 * Activity, an offline or location-off state shows a snackbar that a polling thread watches.
 */
package app.database;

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
import com.pa.skycandy.services.OnBootBroadcastReceiver;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;

import app.astro.SunCalculator;
import com.pa.skycandy.model.NotificationTime;
import app.model.LocationSunTimes;
import app.model.WeatherDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SunTimesHelper2 {
    /**
     * Created on first use by getCalculator; methods here reach it only through that getter, so
     * they never see it as null.
     */
    public DialogUtils calculator;
    /**
     * Set true at the start of saveLocation, saveLocationSafely, checkLocationStatus and
     * updateSunEventTime, and false at their ends. Because these methods call one another, an
     * inner call can reset it to false before the outer one finishes.
     */
    public boolean updating;
    public final String logTag = "PDHelper1";
    /**
     * Used for preferences, resources and the database. Snackbars are shown only when it is an
     * Activity.
     */
    public final Context context;


    public SunTimesHelper2(Context context)
    {
        this.context=context;
        updating = false;
    }

    /**
     * Reports the flag that the save, check and update methods set while they run.
     */
    public boolean isUpdating() {
        return updating;
    }

    // Moves the sunrise and sunset times onto the day of the given date.
    public void alignEventsToDate(SunCalculator.SunTimes targetSunriseSet, Calendar date, TimeZone timezone) {

        // This changes the caller's calendar too, so later field reads on date use this zone.
        date.setTimeZone(timezone);

        Calendar sunrise = Calendar.getInstance();
        sunrise.setTimeZone(timezone);
        sunrise.setTimeInMillis(targetSunriseSet.sunrise);
        // Only positive times move. Hour, minute and second are kept in timezone, and year, month
        // and day come from date. For example, a sunrise at 06:12 on 4 March becomes 06:12 on 5
        // March when date is 5 March. Values of 0 or less pass through unchanged.
        if(targetSunriseSet.sunrise>0) {
            sunrise.set(Calendar.YEAR, date.get(Calendar.YEAR));
            sunrise.set(Calendar.MONTH, date.get(Calendar.MONTH));
            sunrise.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        }

        Calendar sunset = Calendar.getInstance();
        sunset.setTimeZone(timezone);
        sunset.setTimeInMillis(targetSunriseSet.sunset);
        if(targetSunriseSet.sunset>0) {
            sunset.set(Calendar.YEAR, date.get(Calendar.YEAR));
            sunset.set(Calendar.MONTH, date.get(Calendar.MONTH));
            sunset.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        }

        // The results are written back into the passed SunTimes, which callers then compare with
        // the current time.
        targetSunriseSet.sunrise = sunrise.getTimeInMillis();
        targetSunriseSet.sunset = sunset.getTimeInMillis();

    }

    /**
     * Reads the "type" value that updateSunEventTime writes. "sunrise" gives the sunrise title;
     * anything else, including a missing value, gives the sunset title.
     */
    public String getEventTitle() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String eventType = prefs.getString("type", "");
        if(eventType.equals("sunrise")){
            return context.getString(R.string.title_sunrise);
        } else{
            return context.getString(R.string.title_sunset);
        }

    }

    /**
     * Returns the stored event time only while it is still in the future. A stored 0, which
     * updateDatePreferences writes on reset, or any past time yields the current time instead.
     */
    public Calendar getSavedDate() {
        Calendar date = Calendar.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(date.getTimeInMillis() > prefs.getLong(context.getString(R.string.NAL_pref_date_key), 0)) {
            return date;
        }
        date.setTimeInMillis(prefs.getLong(context.getString(R.string.NAL_pref_date_key), 0));
        return date;
    }

    public String getLocationSummary() {

        // Resets the date preferences, which also recomputes the next event, before anything is
        // read.
        updateDatePreferences(0,-1);

        DbHelper locationsDbHelper = new DbHelper(context);

        Cursor cursor = locationsDbHelper.getSelectedLocations();
        // With no selected row, or with empty coordinates, the app name string is returned. The
        // cursor and the DbHelper are closed on every path before returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            locationsDbHelper.close();

            return context.getString(R.string.NAL_app_name_skycandy);
        } else {

            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            if (!latitude.isEmpty() && !longitude.isEmpty()) {

                TimeZone timezone = TimeZone.getTimeZone(cursor.getString(cursor.getColumnIndex("timezone")));

                cursor.close();
                locationsDbHelper.close();

                Calendar date = getSavedDate();

                // Builds "<title> <formatted date>" from the saved event time, formatted in the
                // selected row's stored time zone.
                return getEventTitle() + " " + getCalculator()
                        .formatDate(context, date, timezone);

            } else {
                cursor.close();
                locationsDbHelper.close();
            }
            return context.getString(R.string.NAL_app_name_skycandy);
        }
    }

    /**
     * Creates the DialogUtils on the first call and returns the same instance afterwards.
     */
    public final DialogUtils getCalculator() {

        if (calculator == null) {
            calculator = new DialogUtils();
        }

        return calculator;
    }

    public final void dismissAndRefresh(Snackbar snackbar) {
        // Dismisses, then re-runs checkLocationStatus, which may show a fresh snackbar if the
        // condition still holds.
        snackbar.dismiss();
        checkLocationStatus();
    }

    /**
     * Blocks the calling thread, polling once a second until a network is connected, the activity
     * finishes or the thread is interrupted. It must run on a worker thread, never the UI thread.
     * The snackbar is then handled through runOnUiThread, because views may only be touched there.
     */
    public final void waitOnlineThenDismiss(final Activity activity, final Snackbar snackbar) {

        // Connectivity is checked before each sleep, so a device that is already online skips the
        // wait entirely.
        while (!getCalculator().isNetworkConnected(activity)) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            try {

                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Re-sets the interrupt flag so it stays visible to the thread's owner after this
                // early return.
                Thread.currentThread().interrupt();
                return;
            }
        }


        try {
            // Any exception while posting is swallowed, so the snackbar is left as it was.
            activity.runOnUiThread(new SnackbarSecondRunnable(this, snackbar));
        } catch (Exception e) {

        }
    }

    public final void dismissAndReload(Snackbar snackbar) {
        // Identical to dismissAndRefresh: it dismisses, then re-runs checkLocationStatus.
        snackbar.dismiss();
        checkLocationStatus();
    }

    public final void waitLocationThenDismiss(final Activity activity, final Snackbar snackbar) {

        // Uses the same polling pattern as waitOnlineThenDismiss, waiting until DialogUtils
        // reports any location provider enabled. Because it sleeps, it must run off the UI thread.
        while (!getCalculator().isAnyLocationEnabled(activity)) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {

                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        try {
            activity.runOnUiThread(new SnackbarFirstRunnable(this, snackbar));
        } catch (Exception e) {

        }
    }

    public void saveLocation(int locationId, LatLng location, String locationName, boolean selected) {
        updating = true;
        DbHelper locationsDbHelper = new DbHelper(context);



        // With coordinates, the time zone ID is looked up from latitude and longitude and stored
        // with the row. The date preferences are then reset, the status is checked, and the event
        // time is recomputed in that zone.
        if (location != null) {

            String timezoneId = TimeZoneLookup.getTimeZoneId(location.latitude, location.longitude);

            // The first boolean here is true and the id-1 branch passes false. saveLocationSafely
            // passes selected and fromUser in these positions instead.
            locationsDbHelper.saveLocation(locationId, location.latitude, location.longitude, locationName, timezoneId, true, selected);

            updateDatePreferences(0, -1);

            checkLocationStatus();


            updateSunEventTime(getSavedDate(), location, TimeZone.getTimeZone(timezoneId));


        } else if (locationId == 1) {

            locationsDbHelper.saveLocation(locationId, 0.0, 0.0, locationName, null, false, selected);

            updateDatePreferences(0, -1);
            checkLocationStatus();

        }
        locationsDbHelper.close();

        ActivityManager mngr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        mngr.killBackgroundProcesses("com.pa.skycandy");

        // Alarms are re-armed only once SplashActivity.billingReady is set, passing true as the
        // second argument.
        if (SplashActivity.billingReady) {
            Log.e(logTag, "JaneDoeprefdatahelper11");
            OnBootBroadcastReceiver.setAlarms(context.getApplicationContext(), true);
        }


        updating = false;
    }

    public void saveLocationSafely(int locationId, LatLng location, String locationName, boolean selected, boolean fromUser, boolean activityContext) {
        // Follows saveLocation, but any exception is caught and logged. The process kill and the
        // alarm reset run only when selected is true, and activityContext is forwarded to
        // setAlarms. The flag is cleared after the catch, so it resets even on failure.
        updating = true;
        Log.e(logTag, "saveLocationsaveLocation");
        try {
            DbHelper locationsDbHelper = new DbHelper(context);
            if (location != null) {
                String timezoneId = TimeZoneLookup.getTimeZoneId(location.latitude, location.longitude);
                locationsDbHelper.saveLocation(locationId, location.latitude, location.longitude, locationName, timezoneId, selected, fromUser);

                updateDatePreferences(0, -1);

                checkLocationStatus();


                updateSunEventTime(getSavedDate(), location, TimeZone.getTimeZone(timezoneId));

            } else if (locationId == 1) {
                locationsDbHelper.saveLocation(locationId, 0.0, 0.0, locationName, null, selected, fromUser);
                updateDatePreferences(0, -1);
                checkLocationStatus();

            }
            locationsDbHelper.close();


            if (selected) {
                ActivityManager mngr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                mngr.killBackgroundProcesses("com.pa.skycandy");

                if (SplashActivity.billingReady) {
                    Log.e(logTag, "JaneDoeprefdatahelper12");
                    OnBootBroadcastReceiver.setAlarms(context.getApplicationContext(), activityContext);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "JaneDoee:" + e.getLocalizedMessage());
        }

        updating = false;
    }

    // Finds the next upcoming alert among the notified locations and stores it.
    public void scheduleAlerts(Calendar calendar, boolean missed, boolean firstSet, boolean isSnoozed, int Snooze_Type, String SnoozeTiming) {

        // When missed is false, the alert alarm is cancelled without reading the database.
        if (missed) {
            DbHelper locationsDbHelper = new DbHelper(context);
            Cursor cursor = locationsDbHelper.getNotifiedLocations();

            if (cursor.getCount() != 0) {

                Log.e(logTag, "alertLocations : " + cursor.getCount());
                ArrayList<LocationSunTimes> alertNotificationArrayList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Each notified row becomes a LocationSunTimes. The loop below overwrites its
                    // date, sunrise, sunset and day length only for rows that still have a pending
                    // alert.
                    alertNotificationArrayList.add(new LocationSunTimes(
                            cursor.getString(cursor.getColumnIndex("location_name")),
                            cursor.getDouble(cursor.getColumnIndex("latitude")),
                            cursor.getDouble(cursor.getColumnIndex("longitude")),
                            TimeZone.getTimeZone(cursor.getString(cursor.getColumnIndex("timezone"))),
                            "100", 0L, 0L, 0));
                }
                cursor.close();
                locationsDbHelper.close();


                Log.e(logTag, "alertNotificationArrayList : " + alertNotificationArrayList.size());
                int nextAlertIndex = -1;
                Long nextEventTime = 0L;
                long nextAlertTime = 0L;
                SunCalculator sunCalculator = new SunCalculator();


                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Thresholds are whole hours stored as strings. Long.parseLong throws
                // NumberFormatException on a non-numeric value, and nothing here catches it.
                String thresholdSunriseHours = prefs.getString(context.getResources().getString(R.string.NAL_pref_alert_sunrise_key),
                        context.getResources().getString(R.string.NAL_pref_alert_sunrise_default_value));
                String thresholdSunsetHours = prefs.getString(context.getResources().getString(R.string.NAL_pref_alert_sunset_key),
                        context.getResources().getString(R.string.NAL_pref_alert_sunset_default_value));

                // A snooze replaces one threshold with SnoozeTiming: type 0 replaces the sunrise
                // threshold, and any other type replaces the sunset threshold.
                if (isSnoozed) {
                    if (Snooze_Type == 0) {
                        thresholdSunriseHours = SnoozeTiming;
                    } else {
                        thresholdSunsetHours = SnoozeTiming;
                    }

                }
                Log.e(logTag, "thresholdSunriseHours : " + thresholdSunriseHours);
                Log.e(logTag, "thresholdSunsetHours : " + thresholdSunsetHours);


                for (int loopLocations = 0; loopLocations < alertNotificationArrayList.size(); loopLocations++) {
                    LocationSunTimes locationSun = alertNotificationArrayList.get(loopLocations);
                    TimeZone timezone = locationSun.getTimeZone();
                    // calendar2 is the same object as calendar, so each setTimeZone also changes
                    // the caller's calendar and carries into the next iteration. The instant
                    // itself is unchanged.
                    Calendar calendar2 = calendar;
                    calendar2.setTimeZone(timezone);


                    // After alignEventsToDate, both events sit on calendar's day in this
                    // location's zone, so only that day's events can be picked here.
                    SunCalculator.SunTimes sunRiseSet = sunCalculator.getSunTimes(calendar2.getTimeInMillis(), locationSun.getLatitude(), locationSun.getLongitude());
                    alignEventsToDate(sunRiseSet, calendar2, timezone);
                    Log.e(logTag, "sunRiseSet.rise : " + sunRiseSet.sunrise);
                    Log.e(logTag, "sunRiseSet.set : " + sunRiseSet.sunset);

                    // A location is skipped when both alert times (event minus threshold) have
                    // passed. With thresholds of 1 and 2 hours at 20:00, sunrise 06:30 gives 05:30
                    // and sunset 18:45 gives 16:45, both past, so this location gets no alert.
                    if ((sunRiseSet.sunrise - (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000)) < calendar2.getTimeInMillis()
                            &&
                            (sunRiseSet.sunset - (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000)) < calendar2.getTimeInMillis()) {
                        {
                            Log.e(logTag, "isPredictionTomorrow : true");
                        }
                    } else {
                        Log.e(logTag, "isPredictionTomorrow : " + sunRiseSet.sunrise);
                        Log.e(logTag, "isPredictionTomorrow : " + (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000));
                        Log.e(logTag, "isPredictionTomorrow : " + calendar2.getTimeInMillis());
                        Long eventTime = 0L;
                        long alertTime = 0L;
                        // Sunrise is preferred while its alert is still ahead; otherwise the
                        // sunset alert is used. For example, at 05:00 with sunrise 06:30 and a
                        // 1-hour threshold, the alert is 05:30, so sunrise is chosen.
                        if ((sunRiseSet.sunrise - (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000)) > calendar2.getTimeInMillis()) {
                            Log.e(logTag, "nextEventTimeEvent : sunrise ");
                            eventTime = sunRiseSet.sunrise;
                            locationSun.setDate("sunrise");
                            alertTime = sunRiseSet.sunrise - (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000);

                        } else if ((sunRiseSet.sunset - (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000)) > calendar2.getTimeInMillis()) {
                            Log.e(logTag, "nextEventTimeEvent : sunset ");

                            eventTime = sunRiseSet.sunset;
                            locationSun.setDate("sunset");
                            alertTime = sunRiseSet.sunset - (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000);

                        }
                        // A value of 0 means no candidate has been found yet. After that, the
                        // earlier alert time wins and its event time and list index are kept.
                        if (nextEventTime == 0 || (nextAlertTime > alertTime)) {

                            nextEventTime = eventTime;
                            nextAlertTime = alertTime;
                            nextAlertIndex = loopLocations;
                        }
                        Log.e(logTag, "isPredictionTomorrow : false");
                        locationSun.setSunset(sunRiseSet.sunset);
                        locationSun.setSunrise(sunRiseSet.sunrise);
                        locationSun.setDayLength(0);
                    }

                }
                Log.e(logTag, "nextLocationId : " + nextAlertIndex);
                // The index stays -1 when every location was skipped, and the following day's
                // check is scheduled instead.
                if (nextAlertIndex != -1) {
                    LocationSunTimes nextLocationSunTimes = alertNotificationArrayList.get(nextAlertIndex);

                    Log.e(logTag, "getLocationName : " + nextLocationSunTimes.getName());
                    Log.e(logTag, "getLatitude : " + nextLocationSunTimes.getLatitude());
                    Log.e(logTag, "getLongitude : " + nextLocationSunTimes.getLongitude());
                    Log.e(logTag, "getTimeZone : " + nextLocationSunTimes.getTimeZone());
                    Log.e(logTag, "getSunriseset : " + nextLocationSunTimes.getDate());
                    Log.e(logTag, "getSunrisetime : " + nextLocationSunTimes.getSunrise());
                    Log.e(logTag, "getSunsettime : " + nextLocationSunTimes.getSunset());
                    Log.e(logTag, "getToday : " + nextLocationSunTimes.getDayLength());

                    // Subtracts the threshold for the chosen type from the event time, which gives
                    // the same value as nextAlertTime: sunrise 06:30 with 1 hour gives 05:30 in
                    // milliseconds. This value is saved as the notification time and, together
                    // with the location, as the current alert.
                    long timeToAlarm = (nextEventTime - (nextLocationSunTimes.getDate().equals("sunrise") ? (Long.parseLong(thresholdSunriseHours) * 60 * 60 * 1000) : (Long.parseLong(thresholdSunsetHours) * 60 * 60 * 1000)));
                    DbHelper dbHelper = new DbHelper(context);
                    dbHelper.saveNotificationTiming(new NotificationTime(alertNotificationArrayList.get(nextAlertIndex).getName(), String.valueOf(timeToAlarm), 0), false);
                    dbHelper.saveAlertCurrent(alertNotificationArrayList.get(nextAlertIndex), timeToAlarm);
                    dbHelper.close();
                } else {
                    Log.e(logTag, "nextAlert : isTomorrow ");
                    ServicesAlarmBroadcastReceiver.scheduleNextDayCheck(context.getApplicationContext());
                }


            } else {
                // Having no notified locations cancels the alert alarm, the same as when missed is
                // false.
                Log.e(logTag, "NoLocation : " + cursor.getCount());
                cursor.close();
                locationsDbHelper.close();
                ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(context);

            }


        } else {
            ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(context);
        }

    }

    public void checkLocationStatus() {

        // If billing is ready and the first selected row has coordinates, only the event time is
        // recomputed. Otherwise connectivity is checked first, then the location providers.
        updating = true;
        DbHelper locationsDbHelper = new DbHelper(context);
        Cursor cursor = locationsDbHelper.getSelectedLocations();
        if (SplashActivity.billingReady) {


            if (cursor.moveToFirst()) {

                String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                String timezone = cursor.getString(cursor.getColumnIndex("timezone"));
                // Coordinates are stored as strings and parsed here. The timezone column supplies
                // the zone ID.
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    cursor.close();
                    locationsDbHelper.close();
                    LatLng ll = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    // updateSunEventTime clears updating, so this return needs no reset of its
                    // own.
                    updateSunEventTime(getSavedDate(), ll, TimeZone.getTimeZone(timezone));

                    return;
                }
            }
        }

        // This point is also reached when billing is not ready, so the connectivity and provider
        // checks then run regardless of the selected location.
        cursor.close();
        locationsDbHelper.close();

        if (!getCalculator().isNetworkConnected(context)) {


            if (context instanceof Activity) {
                final Activity activity = (Activity) context;

                {


                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                            activity.getString(R.string.offline_message), Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(ContextCompat.getColor(activity, R.color.colorSecondary));

                    final Snackbar finalSnackbar = snackbar;
                    // The watcher blocks in a loop, so it runs on its own thread. The snackbar is
                    // shown before that thread starts.
                    Thread t = new Thread(() -> waitOnlineThenDismiss(activity, finalSnackbar));
                    snackbar.show();
                    t.start();
                }
            }
            updating = false;
            return;

        } else if (!getCalculator().isGpsEnabled(context) && !getCalculator().isNetworkLocationEnabled(context)) {


            if (context instanceof Activity) {
                final Activity activity = (Activity) context;

                {


                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                            activity.getString(R.string.enable_gps_message2), Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    final Snackbar finalSnackbar = snackbar;
                    @SuppressWarnings("all")
                    Thread t = new Thread(() -> waitLocationThenDismiss(activity, finalSnackbar));
                    snackbar.show();
                    t.start();

                }
            }
            updating = false;
            return;
        }
        updating = false;
    }


    public void updateDatePreferences(long millisecondsNextEvent, int sunburstEventId) {

        // With no selected location, empty coordinates, or a country containing "GPS DISABLED",
        // the date resets to 0 and no event is computed. Otherwise a future millisecondsNextEvent
        // is stored with event id -1, while 0 or a past time resets the date to 0 with id 0. The
        // common call with 0 therefore resets, and updateSunEventTime then stores the next sunrise
        // or sunset from now.
        SharedPreferences.Editor sharedPreferencesEdit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();

        LocationRepository locationRepository = new LocationRepository(context);
        WeatherDetails selectedLocationInfo = locationRepository.getSelectedLocation();
        // Every path writes this auto string as the mode, so the updateSunEventTime call below
        // takes its auto branch.
        String modeManual = context.getString(R.string.auto);

        if (selectedLocationInfo == null) {
            sharedPreferencesEdit.putLong(context.getString(R.string.NAL_pref_date_key), 0);
            sharedPreferencesEdit.putString(context.getString(R.string.NAL_pref_date_mode_key), modeManual);


            sharedPreferencesEdit.apply();
        } else {
            // Coordinates come from getCity and getState, and the location label from getCountry
            // of the row returned by LocationRepository.
            String Latitude = selectedLocationInfo.getCity();
            String Longitude = selectedLocationInfo.getState();
            String SelectedLocation = selectedLocationInfo.getCountry();
            if (Latitude.isEmpty() || Longitude.isEmpty() || SelectedLocation.contains("GPS DISABLED")) {
                sharedPreferencesEdit.putLong(context.getString(R.string.NAL_pref_date_key), 0);
                sharedPreferencesEdit.putString(context.getString(R.string.NAL_pref_date_mode_key), modeManual);
                sharedPreferencesEdit.apply();

            } else {

                TimeZone timeZone = TimeZone.getTimeZone(selectedLocationInfo.getZone());
                Calendar calendar = Calendar.getInstance();
                SunCalculator sunCalculator = new SunCalculator();
                SunCalculator.SunTimes sunRiseSet = sunCalculator.getSunTimes(calendar.getTimeInMillis(), Double.parseDouble(Latitude), Double.parseDouble(Longitude));
                alignEventsToDate(sunRiseSet, calendar, timeZone);
                // nextDayCalendar is the same object as calendar, and its time is moved to
                // millisecondsNextEvent.
                Calendar nextDayCalendar = calendar;
                nextDayCalendar.setTimeInMillis(millisecondsNextEvent);
                SunCalculator.SunTimes nextDaySunRiseSet = sunCalculator.getSunTimes(millisecondsNextEvent, Double.parseDouble(Latitude), Double.parseDouble(Longitude));
                alignEventsToDate(nextDaySunRiseSet, nextDayCalendar, timeZone);
                Calendar today = Calendar.getInstance();
                today.setTimeZone(timeZone);
                // Only the instant is compared; setting today's zone does not change it.
                if (millisecondsNextEvent > today.getTimeInMillis()) {
                    sharedPreferencesEdit.putLong(context.getString(R.string.NAL_pref_date_key), millisecondsNextEvent);
                    sharedPreferencesEdit.putInt(context.getString(R.string.NAL_pref_sunburst_event_id_key), -1);
                    sharedPreferencesEdit.putString(context.getString(R.string.NAL_pref_date_mode_key),
                            modeManual);
                } else {
                    sharedPreferencesEdit.putLong(context.getString(R.string.NAL_pref_date_key), 0);
                    sharedPreferencesEdit.putInt(context.getString(R.string.NAL_pref_sunburst_event_id_key), 0);
                    sharedPreferencesEdit.putString(context.getString(R.string.NAL_pref_date_mode_key), modeManual);
                }

                sharedPreferencesEdit.apply();


                updateSunEventTime(getSavedDate(), new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude)), timeZone);

            }
        }

    }

    // In auto mode, stores the next upcoming sunrise or sunset as the event date.
    public final void updateSunEventTime(Calendar date, LatLng location, TimeZone timezone) {

        updating = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editPrefs = preferences.edit();

        Calendar now = Calendar.getInstance();
        // date is the caller's Calendar and is modified in place by this method and by the
        // recursion below.
        date.setTimeZone(timezone);
        SunCalculator sunCalculator = new SunCalculator();
        SunCalculator.SunTimes sunTimes = sunCalculator.getSunTimes(date.getTimeInMillis(), location.latitude, location.longitude);

        alignEventsToDate(sunTimes, date, timezone);

        // A missing mode counts as auto. A mode that does not contain the auto string stores date
        // unchanged apart from its zone.
        String dateMode = preferences.getString(context.getString(R.string.NAL_pref_date_mode_key), context.getString(R.string.auto));

        if (dateMode.contains(context.getString(R.string.auto))) {
            // When both events have passed, the date moves forward one day at a time until one
            // event is still ahead, then recurses with that day. For example, at 21:00 with
            // today's sunrise 06:00 and sunset 19:00, the next day's 06:01 sunrise is ahead and
            // the recursion stores it as "sunrise".
            if (sunTimes.sunrise < now.getTimeInMillis() && sunTimes.sunset < now.getTimeInMillis()) {
                do {
                    date.add(Calendar.DAY_OF_MONTH, 1);
                    sunTimes = sunCalculator.getSunTimes(date.getTimeInMillis(), location.latitude, location.longitude);
                    alignEventsToDate(sunTimes, date, timezone);
                } while (sunTimes.sunrise < now.getTimeInMillis() && sunTimes.sunset < now.getTimeInMillis());
                updateSunEventTime(date, location, timezone);
                return;
            } else if (sunTimes.sunrise < now.getTimeInMillis()) {
                date.setTimeInMillis(sunTimes.sunset);
                editPrefs.putString("type", "sunset");
            } else if (sunTimes.sunset < now.getTimeInMillis()) {
                date.setTimeInMillis(sunTimes.sunrise);
                editPrefs.putString("type", "sunrise");
            } else if (sunTimes.sunrise < sunTimes.sunset) {
                date.setTimeInMillis(sunTimes.sunrise);
                editPrefs.putString("type", "sunrise");
            } else {
                date.setTimeInMillis(sunTimes.sunset);
                editPrefs.putString("type", "sunset");
            }

        }

        // The chosen time becomes the value that getSavedDate and getLocationSummary read back.
        editPrefs.putLong(context.getString(R.string.NAL_pref_date_key), date.getTimeInMillis());
        editPrefs.apply();

        updating = false;

    }
}
