/*
 * Decides whether cached GPS fixes, manual locations and weather predictions are stale, and maps
 * location rows from DbHelper cursors into MyLocation objects. The validity checks compare a
 * stored epoch-millisecond timestamp against Utilities.currentUtcMillis with a fixed window: three
 * hours for the free-user predictions, thirty minutes for GPS, one day for manual locations and
 * four hours per location's predictions. A stored value of zero means nothing was ever cached, and
 * a stored time later than now is also treated as stale, so both lead to a refetch. Every method
 * that uses DbHelper opens its own instance and closes its cursor and the helper before returning,
 * so no connection is held between calls.
 */
package com.pa.skycandy.helpers;

import app.database.Utilities;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import com.pa.skycandy.R;
import com.pa.skycandy.model.MyLocation;
import com.pa.skycandy.model.PredictionT;
import com.pa.skycandy.model.UserLocation;
import com.pa.skycandy.util.LogUtil;
import com.pa.skycandy.util.PredictionsUtilT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Helper class for simple user location operations
 *
 */
public class MyLocationHelper {
    /**
     * Used to read string resources and to create the DbHelper and PredictionsUtilT instances each
     * call needs.
     */
    private final Context context;
    private static final String TAG = "MyLocHel123";
    /**
     * The 'T' and 'Z' in the pattern are quoted literals, so 'Z' is matched as text and not parsed
     * as a zone offset; the formatter works in the device default zone unless one is set on it.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat sdf =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Constructor
     * @param context the current ongoing context
     */
    public MyLocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Checks if the stored date/time lies in the past
     * @param prevDate the stored date/time
     * @return if the stored date/time is before the current time
     */
    private boolean hasTimeElapsed(Date prevDate, TimeZone timeZone) {

        // A missing date counts as not elapsed.
        if (prevDate == null) return false;

        try {
            // Both calendars are compared as absolute epoch milliseconds, so the zone only affects
            // how calendar fields would be read, not the result.
            Calendar calStarting = Calendar.getInstance();
            calStarting.setTimeZone(timeZone);
            calStarting.setTime(prevDate);
            final long startingTime = calStarting.getTimeInMillis();

            Calendar current = Calendar.getInstance();
            current.setTimeZone(timeZone);
            long currentTime = current.getTimeInMillis();
            // Only a strictly earlier instant counts as elapsed; a date equal to now to the
            // millisecond returns false.
            if (startingTime < currentTime) {
                return true;
            }

        } catch (Exception e) {
            // Any exception is logged and the method falls through to false.
            LogUtil.writeLogError(TAG, "onBindViewHolder", "ParseException: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Returns true when the two instants fall on different calendar days in the given zone,
     * whichever of them is earlier. Example in UTC: 23:30 on one day against 00:30 on the next
     * gives different DATE fields, so true. Note that cur holds expTime and exp holds
     * currentTimeUTC.
     */
    private boolean isItTomorrow(long expTime, long currentTimeUTC, String timeZone) {
        Calendar cur = Calendar.getInstance();
        cur.setTimeZone(TimeZone.getTimeZone(timeZone));
        cur.setTimeInMillis(expTime);

        Calendar exp = Calendar.getInstance();
        exp.setTimeZone(TimeZone.getTimeZone(timeZone));
        exp.setTimeInMillis(currentTimeUTC);

        Log.e(TAG, "isItTomorrow:cur" + cur.getTime() );
        Log.e(TAG, "isItTomorrow:cur" + exp.getTime() );

        // Date, month and year together pin the day; a mismatch in any one means a different day,
        // which also covers month and year rollovers where the date number alone could repeat.
        return exp.get(Calendar.DATE) !=  cur.get(Calendar.DATE)
                        || exp.get(Calendar.MONTH) != cur.get(Calendar.MONTH)
                ||exp.get(Calendar.YEAR) != cur.get(Calendar.YEAR);
    }

    /**
     * Returns true when predictions should be fetched again. It looks only at the first prediction
     * cached under the fixed id 100, and refetches when that list is empty, the entry has no
     * creation time, the creation time is zero, older than three hours, or later than now.
     */
    public boolean checkFreeUserPredictionValidity() {
        PredictionsUtilT predictionsUtilT = new PredictionsUtilT(context);
        // The createdAt of the first returned entry stands for the age of the whole cached set.
        List<PredictionT> predictionTS = predictionsUtilT.getPredictions(100L);
        /**
         * First Time
         */
        if (predictionTS.isEmpty()) return true;
        long currentTimeUTC = Utilities.currentUtcMillis();
        // A first entry with no creation time cannot be aged, so it forces a refetch.
        if (predictionTS.get(0).getCreatedAt() == null) return true;
        long cachedTime = predictionTS.get(0).getCreatedAt().getTime();
        Log.e(TAG, "checkFreeUserPredictionValidity:" + cachedTime);
        /**
         * No cached time
         */
        if (cachedTime == 0) return true;
        // Three hours is 3 × 60 × 60 × 1000 = 10,800,000 ms.
        final long THREE_HOURS = 10800000;
        // Positive only once the cache is more than three hours old. Example: cached at 1,000,000
        // and now 11,900,000 gives 11,900,000 − 11,800,000 = 100,000 > 0, so stale; at exactly
        // three hours the difference is 0 and the check below decides.
        long timeDiff = currentTimeUTC - (THREE_HOURS + cachedTime);
        /**
         * Cache older than three hours
         */
        if (timeDiff > 0) return true;
        /**
         * Cached time lies in the future
         */
        return cachedTime > currentTimeUTC;
    }

    /**
     * Checks if to retrieve the location's coordinates from GPS again or not
     * @param locationId is the selected current location id
     * @return if to reload in 30 minutes
     */
    public boolean checkGpsLocationValidity(long locationId, String locationName) {
        /**
         * Time in Milliseconds
         */
        long currentTimeUTC = Utilities.currentUtcMillis();
        // Reads the location's timestamp column; zero when the row does not exist.
        long cachedTime = getLocationTime(locationId);
        /**
         * First Time
         */
        if (cachedTime == 0) return true;
        // The name check below matches the localized "not available" text anywhere in the name,
        // not just as the whole name.
        Resources resources = context.getResources();
        /**
         * If location is not available
         */
        if (locationName.contains(resources.getString(R.string.not_available_name_for_location))) {
            return true;
        }
        /**
         * If GPS is disabled
         */
        if (locationName.contains("GPS DISABLED")) return true;

        // Thirty minutes is 30 × 60 × 1000 = 1,800,000 ms.
        final long THIRTY_MINUTES = 1800000;
        // Example: cached at 0 + 1,000 and now 1,802,000 gives 1,802,000 − 1,801,000 = 1,000 > 0,
        // so the GPS fix is reloaded.
        long timeDiff = currentTimeUTC - (THIRTY_MINUTES + cachedTime);
        if (timeDiff > 0) return true;
        /**
         * Cached time lies in the future
         */
        return cachedTime > currentTimeUTC;
    }

    /**
     * Checks if the manually set location has to be refreshed
     * @param gpsLocationId is the selected current location id
     * @return if to reload in 1 day
     */
    public boolean checkManualLocationValidity(long gpsLocationId, String locationName) {
        /**
         * Time in Milliseconds
         */
        long currentTimeUTC = Utilities.currentUtcMillis();
        // Same timestamp column as the GPS check, read for the given id.
        long cachedTime = getLocationTime(gpsLocationId);
        /**
         * First Time
         */
        if (cachedTime == 0) return true;

        // This check matches the no_location string, a different resource from the one the GPS
        // check uses.
        Resources resources = context.getResources();
        /**
         * If location is not available
         */
        if (locationName.contains(resources.getString(R.string.no_location)))
            return true;
        /**
         * If GPS is disabled
         */
        if (locationName.contains("GPS DISABLED")) return true;

        // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms.
        final long ONE_DAY = 86400000;
        // Example: cached at 5,000 and now 86,406,000 gives 86,406,000 − 86,405,000 = 1,000 > 0,
        // so the manual location is refreshed.
        long timeDiff = currentTimeUTC - (ONE_DAY + cachedTime);
        if (timeDiff > 0) return true;
        /**
         * Cached time lies in the future
         */
        return cachedTime > currentTimeUTC;
    }

    /**
     * Returns the locations whose predictions must be fetched again, in input order; null entries
     * are skipped and the input list is left as it is. An empty result means every location's
     * cache is still usable.
     */
    public List<UserLocation> checkPredictionValidity(List<UserLocation> userLocObjects) {
        /**
         * All the locations whose Prediction might have expired
         */
        List<UserLocation> expiredUserLocObjects = new ArrayList<>();
        /**
         * Current System Time in MS
         */
        long currentTimeUTC = Utilities.currentUtcMillis();
        for (UserLocation userLocObj : userLocObjects) {
            if (userLocObj == null) continue;
            // Reads the location's prediction_ts column; zero when the row is missing.
            long cachedTime = getPredictionTime(userLocObj.getId());
            Log.e(TAG, "checkPredictionValidity:" + cachedTime);
            Log.e(TAG, "checkPredictionValidity:currentTime:" + currentTimeUTC);
            /**
             * No cached prediction time
             */
            if (cachedTime == 0) {
                expiredUserLocObjects.add(userLocObj);
                continue;
            }
            // Four hours is 4 × 60 × 60 × 1000 = 14,400,000 ms.
            final long FOUR_HOURS = 14400000;
            // Example: cached at 100,000 and now 14,600,000 gives 14,600,000 − 14,500,000 =
            // 100,000 > 0, so the location is flagged. Unlike the other checks, a prediction_ts
            // later than now is not flagged here.
            long timeDiff = currentTimeUTC - (cachedTime + FOUR_HOURS);
            /**
             * Prediction older than four hours
             */
            if (timeDiff > 0) {
                Log.e(TAG, "checkPredictionValidity:time over" );
                expiredUserLocObjects.add(userLocObj);
                continue;
            }
            PredictionsUtilT predictionsUtilT = new PredictionsUtilT(context);
            List<PredictionT> predictionTS = predictionsUtilT.getPredictions
                    (userLocObj.getId());
            // Fewer than five cached prediction rows counts as an incomplete cache even when the
            // timestamp is recent.
            if (predictionTS.size() < 5) {
                Log.e(TAG, "checkPredictionValidity:cache:issue" );
                expiredUserLocObjects.add(userLocObj);
                continue;
            }
            // The list is read again before its first entry is inspected; it has at least five
            // entries here, so get(0) exists.
            predictionTS = predictionsUtilT.getPredictions(userLocObj.getId());
            if (predictionTS.get(0).getCreatedAt() == null) {
                Log.e(TAG, "checkPredictionValidity:created_at:issue" );
                // The location's cached predictions are cleared before it is flagged, so the next
                // fetch does not mix with rows lacking a creation time.
                predictionsUtilT.clearPredictionPerLocation(userLocObj.getId());
                expiredUserLocObjects.add(userLocObj);
            }
        }
        return expiredUserLocObjects;
    }

    /**
     * Deletes location based on the ID
     * @param id of the location
     */
    public void deleteLocationId(int id) {
        // Each call opens and closes its own helper, so the delete is not part of any wider
        // transaction.
        DbHelper dbHelper = new DbHelper(context);
        dbHelper.deleteLocation(id);
        dbHelper.close();
    }

    /**
     * Retrieves all the location objects from the database
     * @return all location objects
     */
    @SuppressLint({"Range"})
    public ArrayList<MyLocation> getAllLocations() {
        DbHelper dbHelper = new DbHelper(context);
        // Rows come in the order getLocationsOrderWise returns them; a null cursor yields an empty
        // list.
        Cursor cursor = dbHelper.getLocationsOrderWise();
        ArrayList<MyLocation> locations = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MyLocation myLocation = new MyLocation();
                // Column names must match the query's projection: getColumnIndex returns −1 for an
                // absent column and the getters reject that index, which is why the Range lint is
                // suppressed rather than satisfied.
                myLocation.setmLocationId(cursor.getInt(cursor.getColumnIndex(
                        "location_id")));
                myLocation.setmLatitude(cursor.getString(cursor.getColumnIndex(
                        "latitude")));
                myLocation.setmLongitude(cursor.getString(cursor.getColumnIndex(
                        "longitude")));
                myLocation.setmLocationName(cursor.getString(cursor.getColumnIndex(
                        "location_name")));
                myLocation.setmTimeZone(cursor.getString(cursor.getColumnIndex(
                        "timezone")));
                myLocation.setmKeySelected(cursor.getInt(cursor.getColumnIndex(
                        "selected")));
                myLocation.setmKeyAlerted(cursor.getInt(cursor.getColumnIndex(
                        "alerted")));
                myLocation.setmIsPredictionsSelected(cursor.getInt(cursor.getColumnIndex(
                        "preds_selected")));
                myLocation.setmIsNotificationSelected(cursor.getInt(cursor.getColumnIndex(
                        "noti_selected")));
                myLocation.setmOrder(cursor.getInt(cursor.getColumnIndex(
                        "locorder")));
                myLocation.setmTimeStamp(cursor.getLong(cursor.getColumnIndex(
                        "timestamp")));
                myLocation.setmActualName(cursor.getString(cursor.getColumnIndex(
                        "original_location")));
                myLocation.setmGps(cursor.getInt(cursor.getColumnIndex(
                        "gps_location")));

                // Each row becomes a new MyLocation, so entries share no state with one another or
                // with the cursor.
                locations.add(myLocation);
                Log.e(TAG, "getAllLocations:id:" + myLocation.getmLocationId());
                Log.e(TAG, "getAllLocations:name:" + myLocation.getmActualName());
            }
            // The cursor is closed before the helper, and only when it was non-null.
            cursor.close();
        }
        dbHelper.close();
        return locations;
    }

    /**
     * Location object with the given id is retrieved from the database
     * @param locationId of the location
     * @return the location object
     */
    @SuppressLint({"Range"})
    public MyLocation getLocationFromId(long locationId) {
        DbHelper dbHelper = new DbHelper(context);
        // Uses the same query as getLocationTime and getPredictionTime, so the row carries both
        // the location columns and its timestamps.
        Cursor locationCursor = dbHelper.getLocationPredictionTime(locationId);

        // Stays null when the cursor is null or has no row, so callers must handle a missing
        // location.
        MyLocation myLocation = null;
        if (locationCursor != null) {
            if (locationCursor.moveToFirst()) {
                myLocation = new MyLocation();
                myLocation.setmLocationId(locationCursor.getInt(locationCursor.getColumnIndex(
                        "location_id")));
                myLocation.setmLatitude(locationCursor.getString(locationCursor.getColumnIndex(
                        "latitude")));
                myLocation.setmLongitude(locationCursor.getString(locationCursor.getColumnIndex(
                        "longitude")));
                myLocation.setmLocationName(locationCursor.getString(locationCursor.getColumnIndex(
                        "location_name")));
                myLocation.setmTimeZone(locationCursor.getString(locationCursor.getColumnIndex(
                        "timezone")));
                myLocation.setmKeySelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "selected")));
                myLocation.setmKeyAlerted(locationCursor.getInt(locationCursor.getColumnIndex(
                        "alerted")));
                myLocation.setmIsPredictionsSelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "preds_selected")));
                myLocation.setmIsNotificationSelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "noti_selected")));
                myLocation.setmOrder(locationCursor.getInt(locationCursor.getColumnIndex(
                        "locorder")));
                myLocation.setmTimeStamp(locationCursor.getLong(locationCursor.getColumnIndex(
                        "timestamp")));
                myLocation.setmActualName(locationCursor.getString(locationCursor.getColumnIndex(
                        "original_location")));
                myLocation.setmGps(locationCursor.getInt(locationCursor.getColumnIndex(
                        "gps_location")));
            }
        }
        // Closed after the mapping, whether or not a row was found.
        if (locationCursor != null) locationCursor.close();
        dbHelper.close();
        return myLocation;
    }

    /**
     * Time When the user location of the selected location time is retrieved
     * @param currLocId is the id of the selected location
     * @return the time stored
     */
    @SuppressLint("Range")
    public long getLocationTime(long currLocId) {
        DbHelper dbHelper = new DbHelper(context);
        // A missing row or null cursor leaves time at zero, which the validity checks read as
        // never cached.
        Cursor cursor = dbHelper.getLocationPredictionTime(currLocId);
        long time = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The timestamp column holds the location's last refresh time in epoch
                // milliseconds, compared against Utilities.currentUtcMillis.
                time = cursor.getLong(cursor.getColumnIndex(
                        "timestamp"));
            }
            cursor.close();
        }
        dbHelper.close();
        return time;
    }

    /**
     * Same query and zero default as getLocationTime, but reads prediction_ts, the value
     * checkPredictionValidity ages against its four-hour window.
     */
    @SuppressLint("Range")
    public long getPredictionTime(long currLocId) {
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = dbHelper.getLocationPredictionTime(currLocId);
        long time = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                time = cursor.getLong(cursor.getColumnIndex(
                        "prediction_ts"));
            }
            cursor.close();
        }
        dbHelper.close();
        return time;
    }

    /**
     * Selected Location object is retrieved from the database
     * @return the selected location object
     */
    @SuppressLint({"Range"})
    public MyLocation getSelectedLocation() {
        DbHelper dbHelper = new DbHelper(context);
        // Which row counts as selected is decided by DbHelper; only the first row of the cursor is
        // mapped.
        Cursor locationCursor = dbHelper.getSelectedLocation();

        // Returns null when no location is selected.
        MyLocation myLocation = null;
        if (locationCursor != null) {
            if (locationCursor.moveToFirst()) {
                myLocation = new MyLocation();
                myLocation.setmLocationId(locationCursor.getInt(locationCursor.getColumnIndex(
                        "location_id")));
                myLocation.setmLatitude(locationCursor.getString(locationCursor.getColumnIndex(
                        "latitude")));
                myLocation.setmLongitude(locationCursor.getString(locationCursor.getColumnIndex(
                        "longitude")));
                myLocation.setmLocationName(locationCursor.getString(locationCursor.getColumnIndex(
                        "location_name")));
                myLocation.setmTimeZone(locationCursor.getString(locationCursor.getColumnIndex(
                        "timezone")));
                myLocation.setmKeySelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "selected")));
                myLocation.setmKeyAlerted(locationCursor.getInt(locationCursor.getColumnIndex(
                        "alerted")));
                myLocation.setmIsPredictionsSelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "preds_selected")));
                myLocation.setmIsNotificationSelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "noti_selected")));
                myLocation.setmOrder(locationCursor.getInt(locationCursor.getColumnIndex(
                        "locorder")));
                myLocation.setmTimeStamp(locationCursor.getLong(locationCursor.getColumnIndex(
                        "timestamp")));
                myLocation.setmActualName(locationCursor.getString(locationCursor.getColumnIndex(
                        "original_location")));
                myLocation.setmGps(locationCursor.getInt(locationCursor.getColumnIndex(
                        "gps_location")));

            }
        }
        // Closed only after mapping, since the getters need the cursor open.
        if (locationCursor != null) locationCursor.close();
        dbHelper.close();
        return myLocation;
    }

    /**
     * Selected Location object is retrieved from the database
     * @param gpsFlag passed to the database query
     * @return the selected location object
     */
    @SuppressLint({"Range"})
    public MyLocation getSelectedLocation(int gpsFlag) {
        // Same mapping as the overload without arguments, with the row chosen by gpsFlag; returns
        // null when there is no match.
        DbHelper dbHelper = new DbHelper(context);
        // The flag is passed through unchanged; only the first matching row is mapped.
        Cursor locationCursor = dbHelper.getSelectedLocation(gpsFlag);

        MyLocation myLocation = null;
        if (locationCursor != null) {
            if (locationCursor.moveToFirst()) {
                myLocation = new MyLocation();
                myLocation.setmLocationId(locationCursor.getInt(locationCursor.getColumnIndex(
                        "location_id")));
                myLocation.setmLatitude(locationCursor.getString(locationCursor.getColumnIndex(
                        "latitude")));
                myLocation.setmLongitude(locationCursor.getString(locationCursor.getColumnIndex(
                        "longitude")));
                myLocation.setmLocationName(locationCursor.getString(locationCursor.getColumnIndex(
                        "location_name")));
                myLocation.setmTimeZone(locationCursor.getString(locationCursor.getColumnIndex(
                        "timezone")));
                myLocation.setmKeySelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "selected")));
                myLocation.setmKeyAlerted(locationCursor.getInt(locationCursor.getColumnIndex(
                        "alerted")));
                myLocation.setmIsPredictionsSelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "preds_selected")));
                myLocation.setmIsNotificationSelected(locationCursor.getInt(locationCursor.getColumnIndex(
                        "noti_selected")));
                myLocation.setmOrder(locationCursor.getInt(locationCursor.getColumnIndex(
                        "locorder")));
                myLocation.setmTimeStamp(locationCursor.getLong(locationCursor.getColumnIndex(
                        "timestamp")));
                myLocation.setmActualName(locationCursor.getString(locationCursor.getColumnIndex(
                        "original_location")));
                myLocation.setmGps(locationCursor.getInt(locationCursor.getColumnIndex(
                        "gps_location")));

            }
        }
        if (locationCursor != null) locationCursor.close();
        dbHelper.close();
        return myLocation;
    }

    /**
     * Updates the prediction time of the given location in the database
     * @param currLocId is the Id of the current location
     */
    public void updatePredictionTime(long  currLocId) {
        // The stored time is written by DbHelper; the helper is closed right after, as in the
        // delete.
        DbHelper dbHelper = new DbHelper(context);
        dbHelper.updatePredictionTime(currLocId);
        dbHelper.close();
    }
}
