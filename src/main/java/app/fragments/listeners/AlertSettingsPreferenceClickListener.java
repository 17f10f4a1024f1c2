/*
 * Preference click listener that returns whatever AlertSettingsFragment.forwardLocationListClick
 * returns for the captured fragment and the clicked preference. Under the androidx preference
 * contract, true means the click was handled.
 */
package app.fragments.listeners;

import androidx.preference.Preference;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsPreferenceClickListener
    implements Preference.OnPreferenceClickListener {
  public final AlertSettingsFragment fragment;

  public AlertSettingsPreferenceClickListener(AlertSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    return AlertSettingsFragment.forwardLocationListClick(fragment, preference);
  }
}
