/*
 * Implements Utilities.Action by calling onCompletion on the stored GpsPhotoToolActivityFc
 * instance each time execute runs, with no arguments and no return value.
 */
package app.listeners;

import app.database.Utilities;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolCompletionCallback implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolCompletionCallback(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.onCompletion();
    }
}
