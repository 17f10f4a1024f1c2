/*
 * Click listener that keeps only an AlertDialog and passes it, with the clicked view, to
 * PhotoSpotsPickLocationFragment.invokeDismissDialogOnClick on each click.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationDialogClickListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public PickLocationDialogClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    PhotoSpotsPickLocationFragment.invokeDismissDialogOnClick(dialog, v);
  }
}
