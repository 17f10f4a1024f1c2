/*
 * Passes the result of the fused client's last-location task to the manager. onLastLocationSuccess
 * then delivers a non-null fix, or starts periodic updates when the result is null.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LastLocationSuccessListener implements OnSuccessListener {
    public final MyLocationManager manager;

    public LastLocationSuccessListener(app.location2.MyLocationManager myLocationManager) {
        this.manager = myLocationManager;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MyLocationManager.handleLastLocation(this.manager, (Location) obj);
    }
}
