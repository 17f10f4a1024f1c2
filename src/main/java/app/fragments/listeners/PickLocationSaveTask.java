/*
 * Runnable that, when run, calls PhotoSpotsPickLocationFragment.invokeShowTapSearchResultHint on
 * its captured fragment.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationSaveTask implements Runnable {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationSaveTask(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PhotoSpotsPickLocationFragment.invokeShowTapSearchResultHint(fragment);
  }
}
