// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, not served here): a
// camera move made by CameraUpdateFactory, applied by GoogleMap.animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    /** New zoom level, or NaN to keep the current one. */
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom);
    }

    @Override
    public String toString() {
        return "CameraUpdate{target=" + target + (Float.isNaN(zoom) ? "" : ", zoom=" + zoom) + "}";
    }
}
