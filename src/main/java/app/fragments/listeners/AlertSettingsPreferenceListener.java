/*
 * Preference click listener that passes the captured fragment and the clicked preference to
 * AlertSettingsFragment.forwardScoreLocationClick and returns its result. A true result tells the
 * androidx preference framework that the click was handled.
 */
package app.fragments.listeners;

import androidx.preference.Preference;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsPreferenceListener
    implements Preference.OnPreferenceClickListener {
  public final AlertSettingsFragment fragment;

  public AlertSettingsPreferenceListener(AlertSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    return AlertSettingsFragment.forwardScoreLocationClick(fragment, preference);
  }
}
