/*
 * Click listener that captures two Buttons and two TextViews and passes all four, plus the clicked
 * view, to MainFragmentFree.showInfoStateStatic. It keeps no fragment reference.
 */
package app.fragments.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFreeButtonsClickListener implements View.OnClickListener {
  public final Button firstButton;
  public final Button secondButton;
  public final TextView firstText;
  public final TextView secondText;

  public MainFreeButtonsClickListener(
      Button firstButton, Button secondButton, TextView firstText, TextView secondText) {
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public void onClick(View v) {
    // The widgets go over in constructor order, so the order used where this listener is built
    // decides which button and which text the callee gets in each slot.
    MainFragmentFree.showInfoStateStatic(firstButton, secondButton, firstText, secondText, v);
  }
}
