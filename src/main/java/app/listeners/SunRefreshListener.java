package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pa.skycandy.activity.SunPredictionsActivity;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener by handing each swipe-triggered refresh to the
 * static SunPredictionsActivity.onRefreshRequested for the captured activity.
 */
public final class SunRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SunPredictionsActivity activity;

    public SunRefreshListener(SunPredictionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        SunPredictionsActivity.onRefreshRequested(activity);
    }
}
