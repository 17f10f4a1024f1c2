/*
 * Implements Utilities.Action so that executing it calls GpsPhotoToolActivityFc.onTimestampReady
 * with the activity and photo id captured at construction.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import app.database.Utilities;

public final class GpsPhotoTimestampCallback implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;
    /**
     * Copied by value when built, so the id sent is the one current at construction time.
     */
    public final long photoId;

    public GpsPhotoTimestampCallback(GpsPhotoToolActivityFc activity, long photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public final void execute() {
        GpsPhotoToolActivityFc.onTimestampReady(activity, photoId);
    }
}
