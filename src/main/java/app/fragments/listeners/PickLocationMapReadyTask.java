/*
 * Runnable that holds a fragment and a SupportMapFragment. When run, it passes both to
 * PhotoSpotsPickLocationFragment.invokeAttachMapFragment, so that call happens only when whoever
 * holds the task runs it.
 */
package app.fragments.listeners;

import com.google.android.gms.maps.SupportMapFragment;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationMapReadyTask implements Runnable {
  public final PhotoSpotsPickLocationFragment fragment;
  public final SupportMapFragment mapFragment;

  public PickLocationMapReadyTask(
      PhotoSpotsPickLocationFragment fragment, SupportMapFragment mapFragment) {
    this.fragment = fragment;
    this.mapFragment = mapFragment;
  }

  @Override
  public void run() {
    PhotoSpotsPickLocationFragment.invokeAttachMapFragment(fragment, mapFragment);
  }
}
