/*
 * Cluster-item click listener that casts the clicked item to PhotoClusterItem. It returns the
 * result of GpsPhotoToolMapFragment.openPhotoFrom for that item and the captured fragment, where
 * true marks the click as consumed.
 */
package app.fragments.listeners;

import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;
import photomap.PhotoClusterItem;

public final class GpsClusterItemClickListener implements ClusterManager.OnClusterItemClickListener {
  public final GpsPhotoToolMapFragment fragment;

  public GpsClusterItemClickListener(GpsPhotoToolMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onClusterItemClick(ClusterItem clusterItem) {
    // An item of any other ClusterItem type throws ClassCastException at this cast.
    return GpsPhotoToolMapFragment.openPhotoFrom(
        fragment, (PhotoClusterItem) clusterItem);
  }
}
