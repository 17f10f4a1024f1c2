// Stand-in for com.google.maps.android.clustering.ClusterItem (android-maps-utils; the served
// library needs the real maps internals, so this stand-in goes with the stand-in GoogleMap): an
// item that ClusterManager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
