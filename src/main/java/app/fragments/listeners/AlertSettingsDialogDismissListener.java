/*
 * Click listener that keeps only an AlertDialog. Each time it fires, it passes that dialog and the
 * clicked view to AlertSettingsFragment.forwardCloseDialog.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsDialogDismissListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public AlertSettingsDialogDismissListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AlertSettingsFragment.forwardCloseDialog(dialog, v);
  }
}
