// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location,
// provided only by the Google Play services app): receives the fixes of
// FusedLocationProviderClient.requestLocationUpdates. Callers override onLocationResult.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
