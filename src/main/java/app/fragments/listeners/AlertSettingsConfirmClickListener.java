/*
 * Click listener that holds a fragment and an AlertDialog, both fixed at construction. Each click
 * passes them and the clicked view to AlertSettingsFragment.forwardPurchaseThreeAlerts and returns
 * nothing to the caller.
 */
package app.fragments.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsConfirmClickListener implements View.OnClickListener {
  public final AlertSettingsFragment fragment;
  public final AlertDialog dialog;

  public AlertSettingsConfirmClickListener(AlertSettingsFragment fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AlertSettingsFragment.forwardPurchaseThreeAlerts(fragment, dialog, v);
  }
}
