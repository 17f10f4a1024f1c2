/*
 * Hands a result from the raw ActivityResultCallback, cast to Map, to the static
 * GpsPhotoToolActivityFc.handlePermissionResult with the stored activity; a launcher delivering
 * anything other than a Map makes the cast throw ClassCastException.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import java.util.Map;

public final class GpsPhotoToolMapResultListener implements ActivityResultCallback {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolMapResultListener(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        GpsPhotoToolActivityFc.handlePermissionResult(activity, (Map) result);
    }
}
