// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, not served here): a
// camera move made by CameraUpdateFactory, applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** A whole new position, or null when only target (and maybe zoom) change. */
    private final CameraPosition position;
    private final LatLng target;
    /** New zoom level, or NaN to keep the current one. */
    private final float zoom;

    CameraUpdate(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
    }

    @Override
    public String toString() {
        if (position != null) {
            return "CameraUpdate{" + position + "}";
        }
        return "CameraUpdate{target=" + target + (Float.isNaN(zoom) ? "" : ", zoom=" + zoom) + "}";
    }
}
