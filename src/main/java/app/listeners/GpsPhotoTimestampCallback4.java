/*
 * Runs the static GpsPhotoToolActivityFc.onTimestampUpdated for the captured activity and photo id
 * whenever this Utilities.Action is executed.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import app.database.Utilities;

public final class GpsPhotoTimestampCallback4 implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;
    /**
     * Held as a final long, so repeated executions always pass the id given to the constructor.
     */
    public final long photoId;

    public GpsPhotoTimestampCallback4(GpsPhotoToolActivityFc activity, long photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public final void execute() {
        GpsPhotoToolActivityFc.onTimestampUpdated(activity, photoId);
    }
}
