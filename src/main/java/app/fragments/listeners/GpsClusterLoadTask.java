/*
 * Runnable that, when run, calls GpsPhotoToolMapFragment.handleAddresses with the fragment and
 * list it captured. This lets that call be handed to anything that takes a Runnable.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

import java.util.List;

public final class GpsClusterLoadTask implements Runnable {
  public final GpsPhotoToolMapFragment fragment;
  public final List items;

  public GpsClusterLoadTask(GpsPhotoToolMapFragment fragment, List items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public void run() {
    GpsPhotoToolMapFragment.handleAddresses(fragment, items);
  }
}
