/*
 * Executing this Utilities.Action invokes the static GpsPhotoToolActivityFc.onTimestampSaved for
 * the activity and photo id fixed when it was created.
 */
package app.listeners;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import app.database.Utilities;

public final class GpsPhotoTimestampCallback2 implements Utilities.Action {
    public final GpsPhotoToolActivityFc activity;
    /**
     * A primitive copy taken in the constructor; reassigning the caller's variable afterwards has
     * no effect here.
     */
    public final long photoId;

    public GpsPhotoTimestampCallback2(GpsPhotoToolActivityFc activity, long photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public final void execute() {
        GpsPhotoToolActivityFc.onTimestampSaved(activity, photoId);
    }
}
