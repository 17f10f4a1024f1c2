/*
 * Reads and updates saved locations through DbHelper and decides which of them need fresh data,
 * judged by stored millisecond timestamps. Each database method opens its own DbHelper, reads or
 * writes, then closes the cursor and the helper, so no connection is kept between calls.
 * filterStalePredictions is the main path: for each location it checks the prediction timestamp,
 * its age, the PredictionCache contents, a change of calendar day and how many cached items are
 * already past. Other checks compare a stored start time from SharedPreferences or a location row
 * against the current time. The isoFormat field is shared by every isBeforeNow call on one
 * instance.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.preference.PreferenceManager;

import app.log.ErrorLogger;
import app.log.PredictionCache;
import app.model.GeoLocation;
import app.model.PredictionItem;
import app.model.WeatherDetails;

import com.pa.skycandy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LocationRepository
{
    public final Context context;

    /**
     * Parses timestamps whose trailing Z is a literal character, not a zone pattern, so the zone
     * must come from the formatter itself.
     */
    public final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    public LocationRepository(Context context)
    {
        this.context = context;
        // Without this the literal Z would be ignored and the text read in the device's default
        // zone, shifting every parsed instant by the local offset.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns true when no session start was ever saved, when more than three hours have passed
     * since it, or when the saved start lies after the current time.
     */
    public boolean isFreePredictionExpired()
    {

        // curr date
        boolean expired = false;
        long date = Utilities.currentUtcMillis();

        // Retrieve value
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, which is treated as never started and therefore expired.
        long sessionDate = pref.getLong("FREE_USER_PREDICTION", 0);
        if (sessionDate == 0)
        {
            expired = true;
        }
        else
        {
            // Three hours is 10,800,000 ms; with a start of 1,000,000 the expiry is 11,800,000,
            // and a current time of 11,800,001 gives diff 1, which counts as expired, while
            // exactly 11,800,000 gives 0 and does not.
            long expirationDate = sessionDate + (3 * 60 * 60 * 1000L);
            long diff = date - expirationDate;
            // check diff if greater than 0 it means date is greater than expiration date
            if (diff > 0)
            {
                expired = true;
            }
            // check date if greater it means - session was started in future date than this device time
            if (sessionDate > date) expired = true;
        }

        return expired;
    }

    /**
     * A location counts as stale when its row has no timestamp, when the predictions text holds
     * the not-available label or "GPS DISABLED", or when the row is more than 30 minutes old or
     * dated in the future. predictions must not be null, since contains is called on it.
     */
    public boolean isUnavailableLocationStale(long id, String predictions)
    {
        // curr date
        boolean unavailable = false;
        long date = Utilities.currentUtcMillis();

        long locationTimeStamp = getLocationTimestamp(id);
        // getLocationTimestamp also returns 0 when no row exists for the id, so a deleted location
        // is reported stale.
        if (locationTimeStamp == 0L)
        {
            return true;
        }
        else
        {
            if (predictions.contains(context.getResources().getString(R.string.not_available_name_for_location)))
            {
                return true;
            }
            else if (predictions.contains("GPS DISABLED"))
            {
                return true;
            }
            else
            {
                // 30 minutes is 1,800,000 ms after the row timestamp.
                long expirationDate = locationTimeStamp + (30 * 60 * 1000L);
                long diff = date - expirationDate;
                // check diff if greater than 0 it means date is greater than expiration date
                if (diff > 0)
                {
                    unavailable = true;
                }
                // check date if greater it means - session was started in future date than this device time
                if (locationTimeStamp > date) unavailable = true;
            }
        }

        return unavailable;
    }

    /**
     * Same rules as isUnavailableLocationStale, except that it looks for the no-location label and
     * allows 24 hours instead of 30 minutes.
     */
    public boolean isNoLocationStale(long id, String predictions)
    {
        // curr date
        boolean unavailable = false;
        long date = Utilities.currentUtcMillis();

        long locationTimeStamp = getLocationTimestamp(id);
        if (locationTimeStamp == 0L)
        {
            return true;
        }
        else
        {
            if (predictions.contains(context.getResources().getString(R.string.no_location)))
            {
                return true;
            }
            else if (predictions.contains("GPS DISABLED"))
            {
                return true;
            }
            else
            {
                // 1440 minutes is 86,400,000 ms, one full day.
                long expirationDate = locationTimeStamp + (1440 * 60 * 1000L);
                long diff = date - expirationDate;
                // check diff if greater than 0 it means date is greater than expiration date
                if (diff > 0)
                {
                    unavailable = true;
                }
                // check date if greater it means - session was started in future date than this device time
                if (locationTimeStamp > date) unavailable = true;
            }
        }

        return unavailable;
    }

    /**
     * Returns a new list holding the locations whose predictions must be requested again; the
     * input list is not modified and null entries are skipped. The checks run in order, and the
     * first one that matches adds the location and moves to the next one.
     */
    public List filterStalePredictions(List<GeoLocation> geoLocations)
    {
        List<GeoLocation> geoloList = new ArrayList<>();
        // curr date
        long date = Utilities.currentUtcMillis();
        for (GeoLocation geolocation : geoLocations)
        {
            /*
              check if location is null
             */
            if (geolocation == null)
            {
                continue;
            }

            /*
              first - check if predictions are there are not if not - update or add into request
             */
            long sessionDate = getPredictionTimestamp(geolocation.getTimestamp());
            // A zero prediction timestamp means no prediction was ever stored for this row.
            if (sessionDate == 0L)
            {
                geoloList.add(geolocation);
                continue;
            }

            /*
              second - check if predictions are older than six hours - update or add into request
             */

            long expirationDate = sessionDate + (360 * 60 * 1000L);
            long diff = date - expirationDate;
            // check diff if greater than 0 it means date is greater than expiration date
            if (diff > 0)
            {
                geoloList.add(geolocation);
                continue;
            }

            /*
              3rd - check number of items in prediction and validate each item
             */

            PredictionCache cache = new PredictionCache(context);
            // Fewer than five cached items counts as incomplete, including an empty cache.
            if (cache.loadPredictions(geolocation.getTimestamp()).size() < 5)
            {
                geoloList.add(geolocation);
                continue;
            }
            else
            {
                List<PredictionItem> predictionItems = cache.loadPredictions(geolocation.getTimestamp());
                // A first item without a subtitle makes the whole cached set unusable, so it is
                // cleared before the location is queued.
                if (predictionItems.get(0).getSubtitle() == null)
                {
                    cache.clearPredictions(geolocation.getTimestamp());
                    geoloList.add(geolocation);
                    continue;
                }
            }

            /*
              4th - check whether predictions were made on another day
             */
            if (geolocation.getAddress() != null && isDifferentDay(date, sessionDate, geolocation.getAddress()))
            {
                geoloList.add(geolocation);
                continue;
            }
            /*
              5th - count items that are already past or have no positive value
             */

            long afternoonCount = 0L;
            long morningCount = 0L;

            // validation of past predictions
            String tz = TimeZoneLookup.getTimeZoneId(geolocation.getLongitude(), geolocation.getLatitude());
            TimeZone zone = TimeZone.getTimeZone(tz);

            List<PredictionItem> predictions = cache.loadPredictions(geolocation.getTimestamp());
            for (PredictionItem prediction : predictions)
            {
                // getLatitude and getLongitude of an item are read as sunrise and sunset scores;
                // Math.round turns 0.4 into 0, which counts as non-positive, and 0.5 into 1, which
                // does not.
                long sunriseScore = Math.round(prediction.getLatitude());
                long sunsetScore = Math.round(prediction.getLongitude());
                // An item missing its summary or subtitle adds the location and stops the scan;
                // the counts gathered so far still reach the check after the loop.
                if (prediction.getSummary() == null)
                {
                    geoloList.add(geolocation);
                    break;
                }
                else if (prediction.getSubtitle() == null)
                {
                    geoloList.add(geolocation);
                    break;
                }
                else
                {
                    // An item already in the past raises both counts, whatever its scores.
                    if (sunriseScore <= 0L || isBeforeNow(prediction.getSubtitle(), zone))
                    {
                        morningCount = morningCount + 1;
                    }
                    if (sunsetScore <= 0L || isBeforeNow(prediction.getSubtitle(), zone))
                    {
                        afternoonCount = afternoonCount + 1;
                    }
                }
            }

            // Two or more bad items on either side queue the location; for example, two past items
            // give morningCount 2. The last-element identity test stops a second add when the loop
            // above already appended this location.
            if ((morningCount > 1 || afternoonCount > 1)
                    && (geoloList.isEmpty() || geoloList.get(geoloList.size() - 1) != geolocation))
            {
                geoloList.add(geolocation);
            }
        }
        return geoloList;
    }

    /**
     * Hands the value to DbHelper.updatePredictionTimestamp and closes the helper.
     */
    public void clearPredictionsBefore(long timestamp)
    {
        DbHelper dbHelper = new DbHelper(context);
        dbHelper.updatePredictionTimestamp(timestamp);

        dbHelper.close();
    }

    public void deleteLocation(int id)
    {
        DbHelper dbHelper = new DbHelper(context);
        dbHelper.deleteLocation(id);

        dbHelper.close();
    }

    /**
     * Returns every location row, in the order DbHelper.getLocationsOrdered gives, as
     * WeatherDetails objects. A null cursor gives an empty list.
     */
    public ArrayList getAllLocations()
    {
        WeatherDetails weatherDetails;
        DbHelper dbHelper = new DbHelper(context);
        Cursor c = dbHelper.getLocationsOrdered();

        ArrayList arrayList = new ArrayList();
        if (c != null)
        {
            while (c.moveToNext())
            {
                int id = c.getInt(c.getColumnIndex("location_id"));
                String latitude = c.getString(c.getColumnIndex("latitude"));
                String longitude = c.getString(c.getColumnIndex("longitude"));
                String locationName = c.getString(c.getColumnIndex("location_name"));
                String timeZone = c.getString(c.getColumnIndex("timezone"));
                int selected = c.getInt(c.getColumnIndex("selected"));
                int alerted = c.getInt(c.getColumnIndex("alerted"));
                int predsSelected = c.getInt(c.getColumnIndex("preds_selected"));
                int notiSelected = c.getInt(c.getColumnIndex("noti_selected"));
                int order = c.getInt(c.getColumnIndex("locorder"));
                long timestamp = c.getLong(c.getColumnIndex("timestamp"));
                String original = c.getString(c.getColumnIndex("original_location"));
                int gps = c.getInt(c.getColumnIndex("gps_location"));
                // Columns go into setters with different names: location_id to rating, latitude to
                // city, longitude to state, location_name to country, timezone to zone, selected
                // to score, alerted to humidity, preds_selected to cloud cover, noti_selected to
                // wind speed, locorder to pressure, original_location to condition and
                // gps_location to visibility. getSelectedLocation and getLocationById repeat this
                // mapping, and all three must stay the same.
                weatherDetails = new WeatherDetails();
                weatherDetails.setRating(id);
                weatherDetails.setCity(latitude);
                weatherDetails.setState(longitude);
                weatherDetails.setCountry(locationName);
                weatherDetails.setZone(timeZone);
                weatherDetails.setScore(selected);
                weatherDetails.setHumidity(alerted);
                weatherDetails.setCloudCover(predsSelected);
                weatherDetails.setWindSpeed(notiSelected);
                weatherDetails.setPressure(order);
                weatherDetails.setTimestamp(timestamp);
                weatherDetails.setCondition(original);
                weatherDetails.setVisibility(gps);
                arrayList.add(weatherDetails);
            }
            c.close();
        }

        dbHelper.close();

        return arrayList;
    }

    /**
     * Returns the row's timestamp column, or 0 when the cursor is null or has no row.
     */
    public long getLocationTimestamp(long id)
    {
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = dbHelper.getLocation(id);
        long timestamp = 0L;
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            }

            cursor.close();
        }
        dbHelper.close();
        return timestamp;
    }

    /**
     * Same lookup as getLocationTimestamp but reads the prediction_ts column; 0 also means no row.
     */
    public long getPredictionTimestamp(long id)
    {
        DbHelper dbHelper = new DbHelper(context);
        Cursor cursor = dbHelper.getLocation(id);
        long timestamp = 0L;
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                timestamp = cursor.getLong(cursor.getColumnIndex("prediction_ts"));
            }

            cursor.close();
        }
        dbHelper.close();
        return timestamp;
    }

    /**
     * Only the first row returned by getSelectedLocations is used; the result is null when there
     * is none.
     */
    public WeatherDetails getSelectedLocation()
    {
        WeatherDetails weatherDetails = null;
        DbHelper dbHelper = new DbHelper(context);

        Cursor c = dbHelper.getSelectedLocations();
        if (c != null && c.moveToFirst())
        {
            int id = c.getInt(c.getColumnIndex("location_id"));
            String latitude = c.getString(c.getColumnIndex("latitude"));
            String longitude = c.getString(c.getColumnIndex("longitude"));
            String locationName = c.getString(c.getColumnIndex("location_name"));
            String timeZone = c.getString(c.getColumnIndex("timezone"));
            int selected = c.getInt(c.getColumnIndex("selected"));
            int alerted = c.getInt(c.getColumnIndex("alerted"));
            int predsSelected = c.getInt(c.getColumnIndex("preds_selected"));
            int notiSelected = c.getInt(c.getColumnIndex("noti_selected"));
            int order = c.getInt(c.getColumnIndex("locorder"));
            long timestamp = c.getLong(c.getColumnIndex("timestamp"));
            String original = c.getString(c.getColumnIndex("original_location"));
            int gps = c.getInt(c.getColumnIndex("gps_location"));
            weatherDetails = new WeatherDetails();
            weatherDetails.setRating(id);
            weatherDetails.setCity(latitude);
            weatherDetails.setState(longitude);
            weatherDetails.setCountry(locationName);
            weatherDetails.setZone(timeZone);
            weatherDetails.setScore(selected);
            weatherDetails.setHumidity(alerted);
            weatherDetails.setCloudCover(predsSelected);
            weatherDetails.setWindSpeed(notiSelected);
            weatherDetails.setPressure(order);
            weatherDetails.setTimestamp(timestamp);
            weatherDetails.setCondition(original);
            weatherDetails.setVisibility(gps);
        }
        if (c != null)
        {
            c.close();
        }
        dbHelper.close();
        return weatherDetails;
    }

    /**
     * Looks the id up through DbHelper.getGpsLocations and maps only the first row; the result is
     * null when no row matches.
     */
    public WeatherDetails getLocationById(int ID)
    {
        WeatherDetails weatherDetails = null;

        DbHelper dbHelper = new DbHelper(context);
        Cursor c = dbHelper.getGpsLocations(ID);
        if (c != null && c.moveToFirst())
        {
            int id = c.getInt(c.getColumnIndex("location_id"));
            String latitude = c.getString(c.getColumnIndex("latitude"));
            String longitude = c.getString(c.getColumnIndex("longitude"));
            String locationName = c.getString(c.getColumnIndex("location_name"));
            String timeZone = c.getString(c.getColumnIndex("timezone"));
            int selected = c.getInt(c.getColumnIndex("selected"));
            int alerted = c.getInt(c.getColumnIndex("alerted"));
            int predsSelected = c.getInt(c.getColumnIndex("preds_selected"));
            int notiSelected = c.getInt(c.getColumnIndex("noti_selected"));
            int order = c.getInt(c.getColumnIndex("locorder"));
            long timestamp = c.getLong(c.getColumnIndex("timestamp"));
            String original = c.getString(c.getColumnIndex("original_location"));
            int gps = c.getInt(c.getColumnIndex("gps_location"));
            weatherDetails = new WeatherDetails();
            weatherDetails.setRating(id);
            weatherDetails.setCity(latitude);
            weatherDetails.setState(longitude);
            weatherDetails.setCountry(locationName);
            weatherDetails.setZone(timeZone);
            weatherDetails.setScore(selected);
            weatherDetails.setHumidity(alerted);
            weatherDetails.setCloudCover(predsSelected);
            weatherDetails.setWindSpeed(notiSelected);
            weatherDetails.setPressure(order);
            weatherDetails.setTimestamp(timestamp);
            weatherDetails.setCondition(original);
            weatherDetails.setVisibility(gps);
        }
        if (c != null)
        {
            c.close();
        }

        dbHelper.close();
        return weatherDetails;
    }

    /**
     * Parses data as a UTC instant and compares it with the current time. The zone set on both
     * calendars does not change getTimeInMillis, so the result depends only on the instants. Null
     * or unparseable input gives false, so such items never count as past.
     */
    public final boolean isBeforeNow(String data, TimeZone timeZone)
    {
        if (data == null) return false;

        boolean status = false;
        try
        {
            Date date = isoFormat.parse(data);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(timeZone);
            if (date != null)
            {
                calendar.setTime(date);
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(timeZone);
                if (calendar.getTimeInMillis() < cal.getTimeInMillis())
                {
                    status = true;
                }
            }

        }
        catch (ParseException e)
        {
            ErrorLogger.logError("MyLocHel123", "onBindViewHolder", "ParseException: " + e.getLocalizedMessage());
        }

        return status;
    }

    /**
     * Compares the calendar dates of two instants as seen in zone tz. Two instants only an hour
     * apart on either side of midnight in tz give true, while instants 20 hours apart within one
     * local day give false. An unknown zone ID falls back to GMT in TimeZone.getTimeZone.
     */
    public final boolean isDifferentDay(long currDt, long prevDt, String tz)
    {
        Calendar cal = Calendar.getInstance();
        TimeZone zone = TimeZone.getTimeZone(tz);
        cal.setTimeZone(zone);

        cal.setTimeInMillis(currDt);

        int oYear = cal.get(Calendar.YEAR);
        int oMonth = cal.get(Calendar.MONTH);
        int oDay = cal.get(Calendar.DAY_OF_MONTH);

        // set previous date
        Calendar newCal = Calendar.getInstance();
        zone = TimeZone.getTimeZone(tz);
        newCal.setTimeZone(zone);
        newCal.setTimeInMillis(prevDt);

        int nYear = newCal.get(Calendar.YEAR);
        int nMonth = newCal.get(Calendar.MONTH);
        int nDay = newCal.get(Calendar.DAY_OF_MONTH);

        return nDay != oDay || nMonth != oMonth || nYear != oYear;
    }
}
