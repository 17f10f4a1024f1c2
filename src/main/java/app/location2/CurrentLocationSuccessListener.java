/*
 * Passes the result of the fused client's current-location task to the manager.
 * onCurrentLocationSuccess then delivers a non-null fix, or falls back to the last known location
 * when the result is null.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CurrentLocationSuccessListener implements OnSuccessListener {
    public final MyLocationManager manager;

    public CurrentLocationSuccessListener(app.location2.MyLocationManager myLocationManager) {
        this.manager = myLocationManager;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MyLocationManager.handleCurrentLocation(this.manager, (Location) obj);
    }
}
