/*
 * Click listener that keeps two RadioButtons and a SharedPreferences, all fixed at construction.
 * On each click it passes them, with the clicked view, to
 * AlertSettingsFragment.forwardSelectGpsLocation.
 */
package app.fragments.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import com.pa.skycandy.fragments.AlertSettingsFragment;

public final class AlertSettingsRadioClickListener implements View.OnClickListener {
  public final RadioButton firstRadio;
  public final RadioButton secondRadio;
  public final SharedPreferences prefs;

  public AlertSettingsRadioClickListener(
      RadioButton firstRadio, RadioButton secondRadio, SharedPreferences prefs) {
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.prefs = prefs;
  }

  @Override
  public void onClick(View v) {
    // The buttons go over in constructor order, so the code that builds this listener must pass
    // them in the order the callee expects.
    AlertSettingsFragment.forwardSelectGpsLocation(firstRadio, secondRadio, prefs, v);
  }
}
