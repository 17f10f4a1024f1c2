/*
 * Runnable that, when run, calls PhotoSpotsPickLocationFragment.invokeShowProbableLocationHint on
 * the fragment captured at construction.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationLoadTask implements Runnable {
  public final PhotoSpotsPickLocationFragment fragment;

  public PickLocationLoadTask(PhotoSpotsPickLocationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    PhotoSpotsPickLocationFragment.invokeShowProbableLocationHint(fragment);
  }
}
