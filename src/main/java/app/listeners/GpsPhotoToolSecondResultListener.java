/*
 * Casts the raw callback result to ActivityResult and passes it, with the activity captured at
 * construction, to the static GpsPhotoToolActivityFc.handleSecondResult; a value of any other type
 * throws ClassCastException at the cast.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolSecondResultListener implements ActivityResultCallback {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoToolSecondResultListener(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        GpsPhotoToolActivityFc.handleSecondResult(activity, (ActivityResult) result);
    }
}
