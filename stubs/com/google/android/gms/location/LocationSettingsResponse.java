// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location,
// provided only by the Google Play services app): the success answer of
// SettingsClient.checkLocationSettings, naming the usable platform providers.
package com.google.android.gms.location;

import java.util.Collections;
import java.util.List;

public final class LocationSettingsResponse {
    private final List<String> usableProviders;

    LocationSettingsResponse(List<String> usableProviders) {
        this.usableProviders = Collections.unmodifiableList(usableProviders);
    }

    @Override
    public String toString() {
        return "LocationSettingsResponse{usable providers=" + usableProviders + "}";
    }
}
