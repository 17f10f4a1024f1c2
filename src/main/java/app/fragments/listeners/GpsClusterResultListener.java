/*
 * LocationSearcher.ListCallback that passes each result list straight to
 * GpsPhotoToolMapFragment.postAddressesFrom, together with the fragment captured at construction.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

import java.util.List;

public final class GpsClusterResultListener implements api.LocationSearcher.ListCallback {
  public final GpsPhotoToolMapFragment fragment;

  public GpsClusterResultListener(GpsPhotoToolMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(List items) {
    GpsPhotoToolMapFragment.postAddressesFrom(fragment, items);
  }
}
