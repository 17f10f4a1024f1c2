/*
 * Routes a failed requestLocationUpdates task to the manager, which reports the message through
 * its listener's onStatus.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

public final class UpdatesFailureListener implements OnFailureListener {
    public final MyLocationManager manager;

    public UpdatesFailureListener(app.location2.MyLocationManager myLocationManager) {
        this.manager = myLocationManager;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MyLocationManager.handleUpdatesFailure(this.manager, exc);
    }
}
