/*
 * SwipeRefreshLayout callback: each refresh gesture calls MainActivity.onSwipeRefresh with the
 * activity captured at construction.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public MainActivityRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MainActivity.onSwipeRefresh(this.activity);
    }
}
