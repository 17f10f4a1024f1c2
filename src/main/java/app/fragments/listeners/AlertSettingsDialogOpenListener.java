/*
 * Click listener that pairs a fragment with an AlertDialog, both set once in the constructor. A
 * click forwards the two of them and the clicked view to
 * AlertSettingsFragment.forwardPurchaseOneAlert.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsDialogOpenListener implements View.OnClickListener {
  public final AlertSettingsFragment fragment;
  public final AlertDialog dialog;

  public AlertSettingsDialogOpenListener(AlertSettingsFragment fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AlertSettingsFragment.forwardPurchaseOneAlert(fragment, dialog, v);
  }
}
