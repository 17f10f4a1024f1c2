/*
 * Logs that a requestLocationUpdates task succeeded; it has no other effect.
 */
package app.location2;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UpdatesStartedListener implements OnSuccessListener {
    public UpdatesStartedListener() {
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MyLocationManager.handleUpdatesStarted((Void) obj);
    }
}
