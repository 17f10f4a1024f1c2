/*
 * Click listener holding three RadioButtons, all set once. Each click forwards them and the
 * clicked view to PhotoSpotsPickLocationFragment.invokeSelectCurrentLocationOption.
 */
package app.fragments.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

public final class PickLocationRadioListener implements View.OnClickListener {
  public final RadioButton firstRadio;
  public final RadioButton secondRadio;
  public final RadioButton thirdRadio;

  public PickLocationRadioListener(
      RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @Override
  public void onClick(View v) {
    // Argument order matches constructor order, so building this listener with the buttons in
    // another order changes which button the callee sees in each position.
    PhotoSpotsPickLocationFragment.invokeSelectCurrentLocationOption(
        firstRadio, secondRadio, thirdRadio, v);
  }
}
