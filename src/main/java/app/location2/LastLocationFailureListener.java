package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Only logs the failure. MyLocationManager adds a second failure listener that starts periodic
 * updates.
 */
public final class LastLocationFailureListener implements OnFailureListener {
    public LastLocationFailureListener() {
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MyLocationManager.handleLastFailure(exc);
    }
}
