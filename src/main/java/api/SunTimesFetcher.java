/*
 * Requests sunrise and sunset times for one place and date with a Volley GET, then turns the reply
 * into one onSunTimesResult call. fetch builds the URL and queues the request.
 * SunTimeSuccessListener routes replies to parseSunTimes, and SunTimeErrorListener routes failures
 * to handleError. On success the callback gets a SunTimes holding the raw response text and status
 * OK. On failure it gets null and a status string instead.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pa.skycandy.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.ErrorLogger;
import app.model.SunTimes;

/**
 * Fetches the sun times for a given date.
 */

public class SunTimesFetcher {
    public final Context context;

    public final String placeName;

    public final Double latitude;

    public final Double longitude;

    public final SunTimesCallback callback;

    public final String date;

    public interface SunTimesCallback {
        /**
         * Notifies when the sun times generated successfully or not
         *
         * @param sunTimes result object
         * @param status   status message
         */
        void onSunTimesResult(SunTimes sunTimes, String status);
    }

    public SunTimesFetcher(
            Context context,
            String placeName,
            Double latitude,
            Double longitude,
            String date,
            SunTimesCallback callback
    ){
        this.context = context;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.callback = callback;
    }

    /**
     * Fetches the server api to load sun time
     */
    public void fetch() {
        String url = buildUrl();
        Log.d("SunrisesetorgApi123","getApiData:"+ url);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The requested URL is kept in the default preferences under SUNTIME_API before the
        // request is queued, replacing any earlier one.
        editor.putString("SUNTIME_API", url);
        editor.apply();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new SunTimeSuccessListener(this),
                new SunTimeErrorListener(this)
        );

        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(context).addToQueue(jsonObjectRequest);
    }

    /**
     * Fills latitude, longitude and date into the query; the base comes from a system property,
     * falling back to a built-in host. Each Double is formatted with %s, so 51.5 and -0.12 become
     * lat=51.5&lng=-0.12, and the date string is inserted unchanged.
     */
    public final String buildUrl() {
        return String.format(
                System.getProperty("skycandy.api.sunrisesunset", "https://api.sunrise-sunset.org/") + "json?lat=%s&lng=%s&date=%s&formatted=0",
                latitude,
                longitude,
                date
        );
    }

    public final void parseSunTimes(final JSONObject response) {
        try {
            String apiStatus = response.getString("status");
            // The OK check ignores case, so "ok" succeeds. The switch below matches exact strings,
            // so a lowercase "invalid_date" falls through to the generic message.
            if (apiStatus.equalsIgnoreCase("OK")) {
                // The whole response is stored as text; this class reads no field beyond status.
                SunTimes sunTimes = new SunTimes(date, placeName, latitude, longitude, response.toString());
                callback.onSunTimesResult(sunTimes, "OK");

            } else {
                String errorMessage;
                switch (apiStatus) {
                    case "INVALID_REQUEST":
                        errorMessage = context.getResources().getString(R.string.sunrisetime_invalid_request);
                        break;
                    case "INVALID_DATE":
                        errorMessage = context.getResources().getString(R.string.sunrisetime_invalid_date);
                        break;
                    case "UNKNOWN_ERROR":
                        errorMessage = context.getResources().getString(R.string.sunrisetime_unknown_error);
                        break;
                    default:
                        errorMessage = context.getResources().getString(R.string.sunrisetime_some_error);
                    }
                    callback.onSunTimesResult(null, errorMessage);
            }
        } catch (JSONException e) {
            ErrorLogger.logError("SunrisesetorgApi123","JSONException: ", e.getLocalizedMessage());
            callback.onSunTimesResult(null, "NA");
        }
    }

    public final void handleError(final VolleyError error) {
        // When there is a response body, its JSON status field is passed on as the status. An
        // unparsable body gives NA1, and no response at all gives NA2.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorData = null;
            try {
                errorData = new String(error.networkResponse.data);
                JSONObject jsonErrorData = new JSONObject(errorData);
                String apiStatus = jsonErrorData.getString("status");
                callback.onSunTimesResult(null, apiStatus);
            } catch (JSONException e) {
                ErrorLogger.logError("SunrisesetorgApi123","JSONException1: ", error.getLocalizedMessage());
                callback.onSunTimesResult(null, "NA1");
            }
        } else {
            ErrorLogger.logError("SunrisesetorgApi123","VolleyError: ", error.getLocalizedMessage());
            callback.onSunTimesResult(null, "NA2");
        }
    }
}
