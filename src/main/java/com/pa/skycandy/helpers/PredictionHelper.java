/*
 * Turns a quality score on a 0 to 100 scale into display data: a three-int row of the exact score,
 * an emoticon drawable id and a summary string id, taken from either the app table or the widget
 * table. The score is either passed in or fetched synchronously from the Sunburst service. A fetch
 * logs in, requests the quality for an event and coordinates with the returned token, and reads
 * quality_percent from the first feature. Fetches are serialized by a class-wide lock plus the
 * isRunning flag, and any failure turns into a null result.
 */
package com.pa.skycandy.helpers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pa.skycandy.R;
import com.pa.skycandy.network.Sunburst;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PredictionHelper {
    private static final String TAG = "PredictionHelper1";
    private static final boolean isFromWidget=false;
    /**
     * Set while a fetch is in progress and cleared in a finally block; volatile so a change made
     * on one thread is seen by another.
     */
    private static volatile boolean
            isRunning = false;
    public static class Summary {

        /**
         * Rows are {exclusive upper bound, drawable, string}. They must stay in ascending bound
         * order because getSummary returns the first row whose bound exceeds the score.
         */
        private static final int summaries[][] = new int[][]{
                {25, R.drawable.emoticon_0to25,R.string.summary_1},
                {50, R.drawable.emoticon_26to45,R.string.summary_2},
                {75, R.drawable.emoticon_46to60,R.string.summary_3},
                {80, R.drawable.emoticon_61to79,R.string.summary_4},
                {101, R.drawable.emoticon_80to100,R.string.summary_4}
        };
        /**
         * Example: 60 is not below 25 or 50 but is below 75, so the third row is returned; 25
         * falls into the second row. Negative scores clamp to the first row and scores above 100
         * to the last. Because every score from 0 to 100 is below 101, the null return is never
         * reached.
         */
        public static int[] getSummary(int score) {
            if (score<0) {
                return summaries[0];
            }
            if (score>100) {
                return summaries[summaries.length-1];
            }
            for (int[] summary: summaries) {
                if (score<summary[0]) {
                    return summary;
                }
            }
            return null;
        }

        /**
         * Same bounds and drawables as summaries, but with the widget string resources.
         */
        private static final int summaries1[][] = new int[][]{
                {25, R.drawable.emoticon_0to25, R.string.summary_widget_1},
                {50, R.drawable.emoticon_26to45, R.string.summary_widget_2},
                {75, R.drawable.emoticon_46to60, R.string.summary_widget_3},
                {80, R.drawable.emoticon_61to79, R.string.summary_widget_4},
                {101, R.drawable.emoticon_80to100, R.string.summary_widget_4}
        };
        public static int[] getSummary1(int score) {
            if (score<0) {
                return summaries1[0];
            }
            if (score>100) {
                return summaries1[summaries1.length-1];
            }
            for (int[] summary1: summaries1) {
                if (score<summary1[0]) {
                    return summary1;
                }
            }
            return null;
        }
    }

    /**
     * Copies the row so overwriting index 0 does not change the shared table. Example: 60 gives
     * {60, emoticon_46to60, summary_3}.
     */
    public static int[] getScoreSummary(int score) {
        int[] summary = Summary.getSummary(score);

        if (summary==null) {
            return null;
        }

        int[] result = new int[3];
        System.arraycopy(summary, 0, result, 0, 3);

        result[0] = score; // keep the exact score instead of the range bound

        return result;
    }

    /**
     * Returns null when the network fetch fails; otherwise works like getScoreSummary(int).
     */
    public static int[] getScoreSummary(String eventType, String coords, String eventId) {
        Integer score = getSunsetScore(eventType, coords, eventId);

        if (score==null) {
            return null;
        }

        int[] summary = Summary.getSummary(score);

        if (summary==null) {
            return null;
        }

        int[] result = new int[3];
        System.arraycopy(summary, 0, result, 0, 3);

        result[0] = score; // keep the exact score instead of the range bound

        return result;
    }

    /**
     * Widget variant: same copy and score overwrite, using summaries1.
     */
    public static int[] getScoreSummary1(int score) {
        int[] summary1 = Summary.getSummary1(score);

        if (summary1==null) {
            return null;
        }

        int[] result = new int[3];
        System.arraycopy(summary1, 0, result, 0, 3);

        result[0] = score; // keep the exact score instead of the range bound

        return result;
    }

    /**
     * Both Retrofit calls use execute(), so this method blocks the calling thread until the login
     * and quality responses arrive.
     */
    private static synchronized Integer getSunsetScore(String eventType, String coords, String eventId) {
        Log.e(TAG, "getSunsetScore:");
        // wait until no other request is running
        while (isRunning){
            try {
                Thread.sleep(500);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        isRunning=true;
        Integer integer=null;
        String responseString = null;
        String token = "";
        try {
            Retrofit retrofitBuilder = Sunburst.getSunburstBuilder();
            Sunburst.SunburstService sunburstService = retrofitBuilder.create(Sunburst.SunburstService.class);
            // The quality request is made only after a non-empty login response; its "token" field
            // is sent as a Bearer header.
            Call<String> call = sunburstService.login("admin@app.example", "YOUR_SUNBURST_PASSWORD");
            String response=call.execute().body();
            if(response!=null&&!response.isEmpty()){
                JSONObject jsonObject = new JSONObject(response);
                token = jsonObject.getString("token");
                Call<String> qualityCall = sunburstService.getQuality("Bearer " + token, eventType, eventId, coords);
                response = qualityCall.execute().body();
                if (response != null && !response.isEmpty()) {
                    responseString = response;
                }
            }
            if (responseString != null) {
                JSONObject resultDict = new JSONObject(responseString);
                JSONArray features = resultDict.getJSONArray("features");
                // Only the first feature is read; an empty features array or a missing key throws
                // JSONException, which is caught below and gives a null result.
                JSONObject result = features.getJSONObject(0);
                JSONObject properties = result.getJSONObject("properties");
                double quality = properties.getDouble("quality_percent");
                // Math.round rounds half up before the cast: 72.5 becomes 73 and 72.4 becomes 72.
                integer = (int) Math.round(quality);
                // Logout runs only after a successful parse, is sent asynchronously with the raw
                // token, and its outcome is ignored.
                call = sunburstService.logout(token);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

                    }
                });
            }
            } catch (Exception e){
                // Any network or JSON failure is logged and leaves integer null, so callers get
                // null.
                Log.e(TAG, "Exception:"+e.getMessage());
        } finally {
            // Cleared in finally so that threads waiting in the loop above are released even when
            // the fetch fails.
            isRunning=false;
        }
        return integer;
    }
}
