package app.database;

import android.content.Context;
import android.util.Log;

import app.model.WeatherDetails;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Decides whether a prediction should be written to the local prediction history, together
 * with the current location details.
 * <p>
 * Only predictions whose target time is strictly after the current time are saved.
 */
public class PredictionCacheChecker {
    /**
     * Nothing is saved for a timestamp that fails to parse or is not strictly in the future.
     */
    public final Context context;
    public final TimeZone timeZone;

    public PredictionCacheChecker(Context context, TimeZone timeZone) {
        this.context = context;
        this.timeZone = timeZone;
    }

    /**
     * Saves the prediction to the history when its time lies in the future.
     *
     * @return {@code true} only if a "sunrise" entry was written; {@code false} otherwise.
     */
    public boolean savePrediction(int score, String event, String predictionString) {
        Calendar predictionCalendar = null;

        // Parse the ISO-8601 UTC timestamp into a Date, then bind it to the configured time zone
        // so that the strict-after-now comparison below is meaningful.
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utcFormat.parse(predictionString);
            if (date != null) {
                predictionCalendar = Calendar.getInstance();
                predictionCalendar.setTimeZone(timeZone);
                predictionCalendar.setTime(date);

                Calendar presentCalendar = Calendar.getInstance();
                presentCalendar.setTimeZone(timeZone);
                Log.e("PredCacheHelp1", "savePrediction123 : " + predictionCalendar.getTime());
                Log.e("PredCacheHelp1", "savePrediction123 : " + presentCalendar.getTime());
                // Millisecond values compare instants regardless of time zone. A prediction
                // exactly at the present moment counts as past.
                if (predictionCalendar.getTimeInMillis() <= presentCalendar.getTimeInMillis()) {
                    // Predicted timestamp is in the past — do not persist.
                    Log.e("PredCacheHelp1", "savePrediction123 : false");
                    return false;
                }
                // Prediction is in the future: take the current location details before persisting.
                WeatherDetails weatherDetails = new LocationRepository(context).getSelectedLocation();
                // Without stored weather details, nothing is written and the method returns false.
                if (weatherDetails != null) {
                    String latitude = weatherDetails.getCity();
                    String longitude = weatherDetails.getState();
                    String locationName = weatherDetails.getCountry();
                    String timeZoneId = weatherDetails.getZone();
                    Calendar locationCalendar = Calendar.getInstance();
                    locationCalendar.setTimeZone(timeZone);

                    DbHelper dbh = new DbHelper(context);
                    // Both time arguments are the current time in milliseconds, not the prediction
                    // time. score is passed in two positions.
                    dbh.savePredictionToHistory(event, score, String.valueOf(Calendar.getInstance().getTimeInMillis()), "",
                            latitude, longitude, String.valueOf(Calendar.getInstance().getTimeInMillis()), score,
                            timeZoneId, locationName, false);
                    dbh.close();

                    // event must not be null. Events other than "sunrise" are still saved but
                    // return false.
                    if (event.equalsIgnoreCase("sunrise")) {
                        return true;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("PredCacheHelp1", "savePrediction123 : false");
        return false;
    }
}
