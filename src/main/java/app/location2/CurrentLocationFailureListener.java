package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Only logs the failure. MyLocationManager adds a second failure listener that falls back to the
 * last known location.
 */
public final class CurrentLocationFailureListener implements OnFailureListener {
    public CurrentLocationFailureListener() {
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MyLocationManager.handleCurrentFailure(exc);
    }
}
