/*
 * Routes a successful location-settings check to the manager, which reports onReady to its
 * listener. The untyped task result is cast to LocationSettingsResponse.
 */
package app.location2;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SettingsSuccessListener implements OnSuccessListener {
    public final MyLocationManager manager;

    public SettingsSuccessListener(app.location2.MyLocationManager myLocationManager) {
        this.manager = myLocationManager;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MyLocationManager.handleSettingsSuccess(this.manager, (LocationSettingsResponse) obj);
    }
}
