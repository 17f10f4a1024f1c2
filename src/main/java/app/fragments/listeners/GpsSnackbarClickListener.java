/*
 * Click listener that keeps one Snackbar and passes it, with the clicked view, to
 * GpsPhotoToolMapFragment.dismissSnackbar on each click.
 */
package app.fragments.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

public final class GpsSnackbarClickListener implements View.OnClickListener {
  public final Snackbar snackbar;

  public GpsSnackbarClickListener(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public void onClick(View view) {
    GpsPhotoToolMapFragment.dismissSnackbar(snackbar, view);
  }
}
