package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Only logs the failure. The listener is not called, so nothing further follows a failed
 * current-location request.
 */
public final class CurrentLocationFailureListener implements OnFailureListener {
    public CurrentLocationFailureListener() {
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MyLocationManager.handleCurrentFailure(exc);
    }
}
