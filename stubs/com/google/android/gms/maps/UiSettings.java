// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, not served here): the
// stand-in map's UI switches (there is no map toolbar to show; the switch is kept).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
