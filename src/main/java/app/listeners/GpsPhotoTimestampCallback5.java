/*
 * Implements Utilities.Action by forwarding to the static GpsPhotoToolActivityFc.onTimestampLoaded
 * with the activity and photo id captured at construction.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import app.database.Utilities;

public final class GpsPhotoTimestampCallback5 implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;
    /**
     * Fixed when the callback is built; the value never changes between executions.
     */
    public final long photoId;

    public GpsPhotoTimestampCallback5(GpsPhotoToolActivityFc activity, long photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public final void execute() {
        GpsPhotoToolActivityFc.onTimestampLoaded(activity, photoId);
    }
}
