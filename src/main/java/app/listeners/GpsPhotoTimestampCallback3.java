/*
 * As a Utilities.Action, calls the static GpsPhotoToolActivityFc.onTimestampCleared on execute,
 * using the captured activity and photo id.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import app.database.Utilities;

public final class GpsPhotoTimestampCallback3 implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;
    /**
     * Stored by value at construction, so every execute call reports this same id.
     */
    public final long photoId;

    public GpsPhotoTimestampCallback3(GpsPhotoToolActivityFc activity, long photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public final void execute() {
        GpsPhotoToolActivityFc.onTimestampCleared(activity, photoId);
    }
}
