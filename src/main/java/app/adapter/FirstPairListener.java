/*
 * Click listener that holds two buttons and two labels and passes all four, in constructor order,
 * with the clicked view to SunPredictionAdapter.handleExpandClick.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class FirstPairListener implements View.OnClickListener {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public FirstPairListener(Button firstButton, Button secondButton, TextView firstLabel, TextView secondLabel) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // SecondPairListener sends the same four views in the same order, but to
        // handleCollapseClick instead.
        SunPredictionAdapter.handleExpandClick(this.firstButton, this.secondButton, this.firstLabel, this.secondLabel, view);
    }
}
