/*
 * Click listener that keeps three RadioButtons from its constructor. On every click it hands them,
 * plus the clicked view, to PhotoSpotsPickLocationFragment.invokeSelectCustomOption.
 */
package app.fragments.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationRadioSelectListener implements View.OnClickListener {
  public final RadioButton firstRadio;
  public final RadioButton secondRadio;
  public final RadioButton thirdRadio;

  public PickLocationRadioSelectListener(
      RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @Override
  public void onClick(View v) {
    // The three buttons are forwarded positionally in the order they were captured, so their
    // construction order must match what the callee expects.
    PhotoSpotsPickLocationFragment.invokeSelectCustomOption(firstRadio, secondRadio, thirdRadio, v);
  }
}
