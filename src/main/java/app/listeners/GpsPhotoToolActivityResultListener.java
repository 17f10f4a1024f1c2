/*
 * Receives a result through the raw ActivityResultCallback type and hands it to the static
 * GpsPhotoToolActivityFc.handleActivityResult with the stored activity; the launcher it is
 * registered with must deliver an ActivityResult, or the cast throws ClassCastException.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolActivityResultListener implements ActivityResultCallback {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolActivityResultListener(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        GpsPhotoToolActivityFc.handleActivityResult(activity, (ActivityResult) result);
    }
}
