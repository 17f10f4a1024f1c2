/*
 * Click listener that captures two buttons and two text views when created and hands them, with
 * the clicked view, to a static method on MainFragmentFree. It keeps no other state, so each click
 * sees the same four views.
 */
package app.fragments.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pa.skycandy.fragments.MainFragmentFree;

public final class MainFragmentButtonsClickListener implements View.OnClickListener {
   public final Button firstButton;
   public final Button secondButton;
   public final TextView firstText;
   public final TextView secondText;

   public MainFragmentButtonsClickListener(Button firstButton, Button secondButton, TextView firstText, TextView secondText) {
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public final void onClick(View view) {
      MainFragmentFree.showPredictButtonStateStatic(this.firstButton, this.secondButton, this.firstText, this.secondText, view);
   }
}
