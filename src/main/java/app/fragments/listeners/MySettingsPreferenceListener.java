/*
 * Preference click listener that returns the result of MySettingsFragment.showPreferenceInfoFor
 * for the captured fragment and the clicked preference. A true result tells the preference
 * framework the click was handled.
 */
package app.fragments.listeners;

import androidx.preference.Preference;

import com.pa.skycandy.fragments.MySettingsFragment;

public final class MySettingsPreferenceListener
    implements Preference.OnPreferenceClickListener {
  public final MySettingsFragment fragment;

  public MySettingsPreferenceListener(MySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    return MySettingsFragment.showPreferenceInfoFor(fragment, preference);
  }
}
