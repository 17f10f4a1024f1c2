/*
 * Click listener that captures three RadioButtons at construction. On each click it passes them,
 * with the clicked view, to PhotoSpotsPickLocationFragment.invokeSelectImageOption.
 */
package app.fragments.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationRadioClickListener implements View.OnClickListener {
  public final RadioButton firstRadio;
  public final RadioButton secondRadio;
  public final RadioButton thirdRadio;

  public PickLocationRadioClickListener(
      RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @Override
  public void onClick(View v) {
    // The buttons reach the callee in constructor order, so the code that builds this listener
    // fixes which button fills each of the three slots.
    PhotoSpotsPickLocationFragment.invokeSelectImageOption(
        firstRadio, secondRadio, thirdRadio, v);
  }
}
