package app.database;

import android.util.Log;

import com.pa.skycandy.R;

import api.RetrofitProvider;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PredictionHelper {

    public static volatile boolean isBusy = false;

    /**
     * Returns the three-element prediction descriptor [score, drawableResId, summaryResId],
     * or null if no row in EmoticonTable matches the given score.
     */
    public static int[] buildScoreEntry(int predictionScore){
        int[] scoreTemp = EmoticonTable.findBand(predictionScore);
        if(scoreTemp == null) {
            return null;
        }
        int[] returnData = new int[3];
        // Copies the row so callers cannot change the shared table. Slot 0 then holds the real
        // score instead of the band ceiling, e.g. 60 gives [60, the 75-band drawable, the 75-band
        // summary].
        System.arraycopy(scoreTemp, 0, returnData, 0, 3);
        returnData[0] = predictionScore;
        return returnData;
    }

    /**
     * Fetches the score for the given request and returns its descriptor
     * [score, drawableResId, summaryResId], or null if no score could be obtained.
     */
    public static int[] getSunsetScoreEntry(String eventType, String coords, String eventId){
        Integer score = getSunsetScore(eventType, coords, eventId);
        if(score == null) {
            return null;
        }
        int[] scoreTemp = EmoticonTable.findBand(score);
        if(scoreTemp == null) {
            return null;
        }
        int[] returnData = new int[3];
        System.arraycopy(scoreTemp, 0, returnData, 0, 3);
        returnData[0] = score;
        return returnData;
    }

    /**
     * Logs in, requests the prediction and returns its rounded quality percentage,
     * or null if the request failed.
     */
    public static Integer getSunsetScore(String eventType, String coords, String eventId){
        Log.e("PredictionHelper1", "getSunsetScore:");
        // Only one request at a time: wait until a running one has finished.
        synchronized (PredictionHelper.class) {
            while(isBusy){
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isBusy = true;
        }
        Integer score = null;
        try {
            RetrofitProvider.SunburstApi service = RetrofitProvider.createRetrofit().create(RetrofitProvider.SunburstApi.class);
            String token = "";
            String loginResponse = service.login("account@mail.example", "YOUR_PASSWORD").execute().body();
            String predictionResponse;
            if(loginResponse != null && !loginResponse.isEmpty()) {
                token = new JSONObject(loginResponse).getString("token");
                predictionResponse = service.getQuality("Bearer " + token, eventType, eventId, coords).execute().body();
                if(predictionResponse == null || predictionResponse.isEmpty()) {
                    predictionResponse = null;
                }
            }
            else{
                predictionResponse = null;
            }
            if(predictionResponse != null) {
                // Reads features[0].properties.quality_percent. Math.round rounds halves up, so
                // 72.5 gives 73. A missing key throws JSONException, which is caught and leads to
                // null.
                score = (int) Math.round(new JSONObject(predictionResponse).getJSONArray("features").getJSONObject(0)
                        .getJSONObject("properties").getDouble("quality_percent"));
                // Logout is fire-and-forget, and its result is ignored. It is sent only after a
                // successful prediction.
                service.logout(token).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {}

                    @Override
                    public void onResponse(Call call, Response response) {}
                });
            }
        } catch (Exception e) {
            Log.e("PredictionHelper1", "Exception:" + e.getMessage());
        } finally {
            // Cleared even on failure, so one failed request cannot block later callers.
            isBusy = false;
        }
        return score;
    }

    /**
     * Look-up table mapping prediction score bands to display resources. Each row is
     * {@code [upperBound, drawableResId, summaryStringResId]}: a score is matched to the first
     * row whose upper bound is greater than the score.
     */
    public abstract static class EmoticonTable {

        public static final int[][] scoreTable = {
                {25, R.drawable.emoticon_0to25, R.string.summary_1},
                {50, R.drawable.emoticon_26to45, R.string.summary_2},
                {75, R.drawable.emoticon_46to60, R.string.summary_3},
                {80, R.drawable.emoticon_61to79, R.string.summary_4},
                {101, R.drawable.emoticon_80to100, R.string.summary_4},
        };

        /**
         * Same bands as scoreTable but with widget summaries. findBand reads only scoreTable.
         */
        public static final int[][] widgetScoreTable = {
                {25, R.drawable.emoticon_0to25, R.string.summary_widget_1},
                {50, R.drawable.emoticon_26to45, R.string.summary_widget_2},
                {75, R.drawable.emoticon_46to60, R.string.summary_widget_3},
                {80, R.drawable.emoticon_61to79, R.string.summary_widget_4},
                {101, R.drawable.emoticon_80to100, R.string.summary_widget_4},
        };

        public static int[] findBand(int predictionScore){
            // Out-of-range scores are clamped: negatives get the first band, and anything above
            // 100 gets the last.
            if (predictionScore < 0) {
                return scoreTable[0];
            }
            if(predictionScore > 100){
                return scoreTable[scoreTable.length-1];
            }
            for(int[] temp: scoreTable){
                // Ceilings are exclusive: 25 falls in the 50 band, 79 in the 80 band, and 80 in
                // the 101 band.
                if(predictionScore < temp[0]){
                    // Found the smallest band whose ceiling exceeds the score.
                    return temp;
                }
            }
            // Never reached for any int, because 0 to 100 always fits under the last ceiling of
            // 101.
            return null;
        }
    }

}
