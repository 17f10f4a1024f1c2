/*
 * Cluster click listener for a map-utils ClusterManager. It returns the result of
 * GpsPhotoToolMapFragment.showClusterImagesFrom for the captured fragment, the captured item list
 * and the clicked cluster.
 */
package app.fragments.listeners;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

import java.util.ArrayList;

public final class GpsClusterClickListener implements ClusterManager.OnClusterClickListener {
  public final GpsPhotoToolMapFragment fragment;
  public final ArrayList items;

  public GpsClusterClickListener(GpsPhotoToolMapFragment fragment, ArrayList items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public boolean onClusterClick(Cluster cluster) {
    // A true result marks the click as consumed. A false result lets ClusterManager go on with its
    // default handling.
    return GpsPhotoToolMapFragment.showClusterImagesFrom(fragment, items, cluster);
  }
}
