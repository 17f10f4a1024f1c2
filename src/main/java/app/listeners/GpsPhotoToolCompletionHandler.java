/*
 * Implements Utilities.Action by calling onCompletionHandled on the stored GpsPhotoToolActivityFc
 * each time execute runs; it differs from the completion callback only in the method it invokes.
 */
package app.listeners;

import app.database.Utilities;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolCompletionHandler implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolCompletionHandler(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.onCompletionHandled();
    }
}
