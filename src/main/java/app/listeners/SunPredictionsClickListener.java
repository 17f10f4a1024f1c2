/*
 * Shared click listener for the predictions screen: every click passes the captured activity and
 * the clicked view to SunPredictionsActivity.onViewClick.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.SunPredictionsActivity;

public final class SunPredictionsClickListener implements View.OnClickListener {
    public final SunPredictionsActivity activity;

    public SunPredictionsClickListener(SunPredictionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SunPredictionsActivity.onViewClick(this.activity, view);
    }
}
