/*
 * Shared click listener for the sunset times screen: every click passes the captured activity and
 * the clicked view to NewSunsetTimesActivity.onViewClick.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.NewSunsetTimesActivity;

public final class NewSunsetTimesClickListener implements View.OnClickListener {
    public final NewSunsetTimesActivity activity;

    public NewSunsetTimesClickListener(NewSunsetTimesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewSunsetTimesActivity.onViewClick(this.activity, view);
    }
}
