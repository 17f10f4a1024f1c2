/*
 * Click listener that keeps only an AlertDialog and hands it, with the clicked view, to
 * GpsPhotoToolMapFragment.dismissDialogClick.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

public final class GpsDialogClickListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public GpsDialogClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    GpsPhotoToolMapFragment.dismissDialogClick(dialog, view);
  }
}
