/*
 * Click listener holding two RadioButtons and a SharedPreferences, all captured once. Each click
 * passes them and the clicked view to AlertSettingsFragment.forwardSelectSavedLocation.
 */
package app.fragments.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsRadioPrefsListener implements View.OnClickListener {
  public final RadioButton firstRadio;
  public final RadioButton secondRadio;
  public final SharedPreferences prefs;

  public AlertSettingsRadioPrefsListener(
      RadioButton firstRadio, RadioButton secondRadio, SharedPreferences prefs) {
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.prefs = prefs;
  }

  @Override
  public void onClick(View v) {
    // The two buttons reach the callee in the same order the constructor got them, so building
    // this listener with them swapped changes which one the callee treats as first.
    AlertSettingsFragment.forwardSelectSavedLocation(firstRadio, secondRadio, prefs, v);
  }
}
