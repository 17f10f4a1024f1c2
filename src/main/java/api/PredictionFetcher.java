/*
 * Requests sunrise and sunset quality predictions for one location from a web API, reshapes them
 * into per-day groups, caches some of them, and reports the outcome to a PredictionListener. start
 * calls retryFetch, which calls fetchPrediction to queue a Volley POST. The success listener feeds
 * parsePredictions and then groupPredictions, and the error listener feeds handleError.
 * fetchPrediction sets timeZone before the request is sent, and groupPredictions later hands it to
 * the cache, so every request must go through fetchPrediction. The predictions list and the
 * authRetried flag live as long as the fetcher and are shared by every fetch it makes.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.PredictionCacheChecker;
import app.database.TimeZoneLookup;
import app.model.GeoLocation;
import app.model.PredictionItem;
import app.model.SunPredictionUrlBuilder;

public class PredictionFetcher {
    public final Context context;

    public final PredictionFetcher.PredictionListener callback;

    /**
     * Parsed items from responses. The list is created once and never cleared here, so a second
     * response would append after earlier items, and grouping handles only positions 0 to 9.
     */
    public final ArrayList<PredictionItem> predictions;

    public final GeoLocation query;

    /**
     * Set on the first authentication failure so that onAuthFailure is reported at most once per
     * fetcher; nothing here resets it.
     */
    public Boolean authRetried = false;

    /**
     * Derived from the query's coordinates in fetchPrediction and passed to the cache in
     * groupPredictions; it is null until the first fetch.
     */
    public TimeZone timeZone;

    public final String authToken;

    /**
     * Holds whether the first sunrise was saved, which decides whether the second day's sunrise is
     * saved instead.
     */
    public boolean sunriseFound = false;

    public interface PredictionListener {
        /**
         * Notifies when the prediction fetch is either successful or failed with an error
         *
         * @param query        timestamp of the queried location, or -1 if there are no results
         * @param searchStatus 0 complete, 1 timeout, 2 empty, 3 partial
         * @param predictions  list of returned search results or an empty list
         */
        void onPredictionsReady(long query, int searchStatus, ArrayList<PredictionItem> predictions);

        /**
         * Notifies when the request failed to authenticate
         *
         * @param status status of authentication
         */
        void onAuthFailure(boolean status);
    }

    /**
     * Only stores its inputs; nothing is requested until start or fetchPrediction is called.
     */
    public PredictionFetcher(
            Context context,
            String authToken,
            GeoLocation queryLocation,
            PredictionFetcher.PredictionListener listener
    ) {
        this.context = context;
        this.authToken = authToken;
        this.callback = listener;
        this.query = queryLocation;
        this.predictions = new ArrayList<>();
    }

    /**
     * Fetches the predicted data by searching web API with the given query
     *
     * @param authToken auth token
     * @param query         query to search in the API
     */
    public final void fetchPrediction(final String authToken, final GeoLocation query) {
        // The zone id is looked up with longitude first and latitude second, and the resulting
        // zone drives both the request body and the later caching.
        timeZone = TimeZone.getTimeZone(TimeZoneLookup.getTimeZoneId(query.getLongitude(), query.getLatitude()));
        String requestURL = (new SunPredictionUrlBuilder(timeZone, query)).buildPredictionUrls();
        Log.e("PredictionApi123", "fetchPrediction:apiUrl" + requestURL);
        // Sun prediction
        try {
            JSONObject jsonObject = new JSONObject();
            // The builder's output is parsed as a JSON array and sent as the request body. If
            // parsing or request setup throws, the catch only logs, so no listener method is
            // called for this fetch.
            JSONArray jsonArray = new JSONArray(requestURL);
            jsonObject.put("arrayName", jsonArray);
            // The endpoint base comes from a system property with a built-in default. Replies are
            // routed back to this fetcher through listeners that also carry the query.
            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(
                    Request.Method.POST,
                    System.getProperty("skycandy.api.sunburst", "https://sunburst.sunsetwx.com") + "/v1/quality",
                    jsonArray,
                    new PredictionSuccessListener(this, query),
                    new PredictionErrorListener(this, query)
            ) {
                @Override
                public Map getHeaders() {
                    Map headers = new HashMap();
                    // The token sent is the authToken argument captured by this closure; start
                    // supplies it from the field.
                    headers.put("Authorization", authToken);
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    return headers;
                }
            };
            // Add the request to the queue
            VolleySingleton.getInstance(context).addToQueue(jsonObjectRequest);
        } catch (Throwable t) {
            Log.e("PredictionApi123", "Could not parse malformed JSON: \"" + requestURL + "\"");
        }
    }

    /**
     * Fetches the predicted data again
     */
    public final void retryFetch(final String authToken, final GeoLocation query) {
        // A retry is simply a new request. Nothing else is reset, so items from an earlier
        // response stay in the list.
        fetchPrediction(authToken, query);
    }

    /**
     * Parses the prediction array returned by the API into prediction items
     *
     * @param jsonArray array returned by the API
     */
    public final void parsePredictions(GeoLocation query, JSONArray jsonArray) {
        // Each array element becomes one item, in order, and its position later decides which day
        // and event slot it fills.
        int l = jsonArray.length();
        for (int i = 0; i < l; i++) {
            PredictionItem mPredictionItem = new PredictionItem();
            mPredictionItem.setLocation(query);
            try {
                Log.e("PredictionApi123", "VolleyResponse:" + i + "::" + jsonArray.getJSONObject(i).toString());
                // Only the first feature's properties are read: the valid time becomes the title
                // and the quality percentage becomes the value.
                JSONObject arrayData = jsonArray.getJSONObject(i).getJSONObject("collection");
                JSONArray features = arrayData.getJSONArray("features");
                JSONObject propObjects = features.getJSONObject(0).getJSONObject("properties");
                String validAt = propObjects.getString("valid_at");
                String eventType = propObjects.getString("type");
                String quality = propObjects.getString("quality_percent");
                mPredictionItem.setValue(Double.parseDouble(quality));
                mPredictionItem.setTitle(validAt);
                // Count marks the event: 0 for a sunrise, matched ignoring case, and 1 for any
                // other type.
                if (eventType.equalsIgnoreCase("Sunrise")) {
                    mPredictionItem.setCount(0);
                } else {
                    mPredictionItem.setCount(1);
                }
            } catch (JSONException e) {
                // A malformed element still yields a placeholder with value 0, count -1 and an
                // empty title, so later elements keep their positions for pairing.
                mPredictionItem.setValue(0);
                mPredictionItem.setCount(-1);
                mPredictionItem.setTitle("");
                Log.e("PredictionApi123", "JSONERROR4:" + e);
            }
            predictions.add(mPredictionItem);
        }
        groupPredictions(predictions);
    }

    /**
     * Handles any error by server or network related and invokes callback accordingly
     *
     * @param query query used to determine if the error was related to it or not
     * @param error error received during fetch
     */
    public final void handleError(
            GeoLocation query,
            VolleyError error
    ) {
        Log.e("PredictionApi123", "VolleyError:" + error.toString());
        // Auth failures are reported once and timeouts report status 1 with an empty list. Any
        // other error reports status 2 with timestamp -1 and an empty list.
        if (error instanceof AuthFailureError) {
            // Any later authentication failure is dropped without a callback.
            if (!authRetried) {
                authRetried = true;
                callback.onAuthFailure(true);
            }
        } else if (error instanceof TimeoutError) {
            callback.onPredictionsReady(query.getTimestamp(), 1, new ArrayList<PredictionItem>());
        } else {
            callback.onPredictionsReady(-1, 2, new ArrayList<PredictionItem>());
        }
        Log.e("PredictionApi123", "VolleyError:" + error);
    }

    /**
     * Starts a fetch with the token and location given to the constructor.
     */
    public void start() {
        retryFetch(authToken, query);
    }

    /**
     * Group Predictions
     *
     * @param predictions List with the Predictions
     */
    public final void groupPredictions(ArrayList<PredictionItem> predictions) {
        // Items are paired by position. An even index i opens group i/2, taking its title as
        // subtitle and its value as latitude, and the following odd index adds its title as
        // summary and its value as longitude. For 6 items, groups 0, 1 and 2 are built; positions
        // from 10 onward are ignored.
        ArrayList<PredictionItem> mPredictionItem = new ArrayList<>();
        // The cache uses the time zone that fetchPrediction set.
        PredictionCacheChecker predictionCacheChecker = new PredictionCacheChecker(context, timeZone);
        for (int i = 0; i < predictions.size(); i++) {
            if (i == 0) {
                mPredictionItem.add(new PredictionItem());
                mPredictionItem.get(0).setSubtitle(predictions.get(i).getTitle());
                mPredictionItem.get(0).setLatitude(predictions.get(i).getValue());
                mPredictionItem.get(0).setIndex(0);
                mPredictionItem.get(0).setLocation(predictions.get(i).getLocation());
                // The quality value is rounded before caching, so 72.6 is stored as 73. The
                // returned flag records whether this first sunrise was saved.
                sunriseFound = predictionCacheChecker.savePrediction(
                        (int) Math.round(predictions.get(i).getValue()),
                        "sunrise",
                        predictions.get(i).getTitle()
                );
            } else if (i == 1) {
                mPredictionItem.get(0).setSummary(predictions.get(i).getTitle());
                mPredictionItem.get(0).setLongitude(predictions.get(i).getValue());
                mPredictionItem.get(0).setIndex(0);
                mPredictionItem.get(0).setLocation(predictions.get(i).getLocation());
                predictionCacheChecker.savePrediction(
                        (int) Math.round(predictions.get(i).getValue()),
                        "sunset",
                        predictions.get(i).getTitle()
                );
            } else if (i == 2) {
                mPredictionItem.add(new PredictionItem());
                mPredictionItem.get(1).setSubtitle(predictions.get(i).getTitle());
                mPredictionItem.get(1).setLatitude(predictions.get(i).getValue());
                mPredictionItem.get(1).setIndex(1);
                mPredictionItem.get(1).setLocation(predictions.get(i).getLocation());
                if (!sunriseFound)
                    // Save the second sunrise only if the first one was not saved
                    predictionCacheChecker.savePrediction(
                        (int) Math.round(predictions.get(i).getValue()),
                        "sunrise",
                        predictions.get(i).getTitle()
                    );
            } else if (i == 3) {
                mPredictionItem.get(1).setSummary(predictions.get(i).getTitle());
                mPredictionItem.get(1).setLongitude(predictions.get(i).getValue());
                mPredictionItem.get(1).setIndex(1);
                mPredictionItem.get(1).setLocation(predictions.get(i).getLocation());
            } else if (i == 4) {
                // From index 4 on, items only fill groups; nothing further is cached.
                mPredictionItem.add(new PredictionItem());
                mPredictionItem.get(2).setSubtitle(predictions.get(i).getTitle());
                mPredictionItem.get(2).setLatitude(predictions.get(i).getValue());
                mPredictionItem.get(2).setIndex(2);
                mPredictionItem.get(2).setLocation(predictions.get(i).getLocation());
            } else if (i == 5) {
                mPredictionItem.get(2).setSummary(predictions.get(i).getTitle());
                mPredictionItem.get(2).setLongitude(predictions.get(i).getValue());
                mPredictionItem.get(2).setIndex(2);
                mPredictionItem.get(2).setLocation(predictions.get(i).getLocation());
            } else if (i == 6) {
                mPredictionItem.add(new PredictionItem());
                mPredictionItem.get(3).setSubtitle(predictions.get(i).getTitle());
                mPredictionItem.get(3).setLatitude(predictions.get(i).getValue());
                mPredictionItem.get(3).setIndex(3);
                mPredictionItem.get(3).setLocation(predictions.get(i).getLocation());
            } else if (i == 7) {
                mPredictionItem.get(3).setSummary(predictions.get(i).getTitle());
                mPredictionItem.get(3).setLongitude(predictions.get(i).getValue());
                mPredictionItem.get(3).setIndex(3);
                mPredictionItem.get(3).setLocation(predictions.get(i).getLocation());
            } else if (i == 8) {
                mPredictionItem.add(new PredictionItem());
                mPredictionItem.get(4).setSubtitle(predictions.get(i).getTitle());
                mPredictionItem.get(4).setLatitude(predictions.get(i).getValue());
                mPredictionItem.get(4).setIndex(4);
                mPredictionItem.get(4).setLocation(predictions.get(i).getLocation());
            } else if (i == 9) {
                mPredictionItem.get(4).setSummary(predictions.get(i).getTitle());
                mPredictionItem.get(4).setLongitude(predictions.get(i).getValue());
                mPredictionItem.get(4).setIndex(4);
                mPredictionItem.get(4).setLocation(predictions.get(i).getLocation());
            }
        }
        // The group count is half the first ten items, rounded up. Five groups, which nine or more
        // items produce, report status 0. Two to four groups report status 3 as partial. Zero or
        // one group reports status 2 with timestamp -1, so 2 items forming one group still report
        // status 2, and so does an empty array.
        if (mPredictionItem.size() == 5) {
            // The timestamp comes from the first group's location, which parsePredictions set to
            // the response's query.
            callback.onPredictionsReady(mPredictionItem.get(0).getLocation().getTimestamp(), 0, mPredictionItem);
        } else if (mPredictionItem.size() > 1) {
            callback.onPredictionsReady(mPredictionItem.get(0).getLocation().getTimestamp(), 3, mPredictionItem);
        } else {
            callback.onPredictionsReady(-1, 2, mPredictionItem);
        }
    }
}
