/*
 * Click listener that holds two buttons and two labels and passes all four, in constructor order,
 * with the clicked view to SunPredictionAdapter.handleCollapseClick.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class SecondPairListener implements View.OnClickListener {
    public final Button firstButton;
    public final Button secondButton;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public SecondPairListener(Button firstButton, Button secondButton, TextView firstLabel, TextView secondLabel) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // FirstPairListener sends the same four views in the same order, but to handleExpandClick
        // instead.
        SunPredictionAdapter.handleCollapseClick(this.firstButton, this.secondButton, this.firstLabel, this.secondLabel, view);
    }
}
