// Stand-in for com.google.maps.android.clustering.Cluster (android-maps-utils; see ClusterItem):
// a group of items that lie close together at the current zoom level.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
