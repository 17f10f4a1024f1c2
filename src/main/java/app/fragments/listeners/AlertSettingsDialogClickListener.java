/*
 * Click listener built from a fragment and an AlertDialog, both set once in the constructor. Each
 * click calls AlertSettingsFragment.forwardPurchaseTwoAlerts with both of them and the clicked
 * view, and returns nothing.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsDialogClickListener implements View.OnClickListener {
  public final AlertSettingsFragment fragment;
  public final AlertDialog dialog;

  public AlertSettingsDialogClickListener(AlertSettingsFragment fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AlertSettingsFragment.forwardPurchaseTwoAlerts(fragment, dialog, v);
  }
}
