/*
 * Runnable that, when run, calls PhotoSpotsPickLocationFragment.invokeAddMapFragment on the
 * fragment captured at construction.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationRefreshTask implements Runnable {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationRefreshTask(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PhotoSpotsPickLocationFragment.invokeAddMapFragment(fragment);
  }
}
