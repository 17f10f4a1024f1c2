/*
 * Runnable that holds a fragment and a Snackbar. When run, it hands both to
 * PhotoSpotsPickLocationFragment.invokeDismissSnackbar, so the call can be scheduled rather than
 * made at once.
 */
package app.fragments.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationSnackbarTask implements Runnable {
  public final PhotoSpotsPickLocationFragment fragment;
  public final Snackbar snackbar;

  public PickLocationSnackbarTask(PhotoSpotsPickLocationFragment fragment, Snackbar snackbar) {
    this.fragment = fragment;
    this.snackbar = snackbar;
  }

  @Override
  public void run() {
    PhotoSpotsPickLocationFragment.invokeDismissSnackbar(fragment, snackbar);
  }
}
