/*
 * Bridges a Google Maps marker tap to the static SunPositionActivity.onMarkerClick and returns its
 * boolean unchanged. Under the Maps API, true consumes the event and suppresses the default camera
 * move and info window.
 */
package app.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final SunPositionActivity activity;

    public SunPositionMarkerClickListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return SunPositionActivity.onMarkerClick(activity, marker);
    }
}
