/*
 * Casts the raw callback result to ActivityResult and passes it, with the activity captured at
 * construction, to the static GpsPhotoToolActivityFc.handleResult; a value of any other type
 * throws ClassCastException at the cast.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolResultListener implements ActivityResultCallback {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolResultListener(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        GpsPhotoToolActivityFc.handleResult(activity, (ActivityResult) result);
    }
}
