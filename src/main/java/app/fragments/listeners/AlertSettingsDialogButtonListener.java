/*
 * Click listener that needs no fragment. It keeps only an AlertDialog and hands it, with the
 * clicked view, to AlertSettingsFragment.forwardDismissDialog on every click.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsDialogButtonListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public AlertSettingsDialogButtonListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AlertSettingsFragment.forwardDismissDialog(dialog, v);
  }
}
