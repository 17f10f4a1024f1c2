/*
 * Writes one error-level log line that joins activity, function and message under a fixed tag.
 */
package app.log;

import android.util.Log;

public abstract class ErrorLogger {

    public static void logError(String activityName, String functionName, String errorMessage) {
        Log.e("IAMMTP::", activityName + ":" + functionName + ": " + errorMessage);
    }
}
