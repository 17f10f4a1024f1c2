// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, not served
// here): called on the main thread once the stand-in map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
