/*
 * Routes a failed location-settings check to the manager, which passes the exception to its
 * listener's onError.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

public final class SettingsFailureListener implements OnFailureListener {
    public final MyLocationManager manager;

    public SettingsFailureListener(app.location2.MyLocationManager myLocationManager) {
        this.manager = myLocationManager;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MyLocationManager.handleSettingsFailure(this.manager, exc);
    }
}
