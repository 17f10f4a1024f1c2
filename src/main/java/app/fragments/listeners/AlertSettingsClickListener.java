/*
 * Click listener that keeps one AlertSettingsFragment and passes each click, with the clicked
 * view, to the static AlertSettingsFragment.forwardOpenAppSettings.
 */
package app.fragments.listeners;

import android.view.View;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsClickListener implements View.OnClickListener {
  public final AlertSettingsFragment fragment;

  public AlertSettingsClickListener(AlertSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    AlertSettingsFragment.forwardOpenAppSettings(fragment, view);
  }
}
