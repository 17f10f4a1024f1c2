/*
 * Turns a view click into a call to the static BackgroundEligibilityActivity.onEligibilityClick,
 * supplying the activity held from construction and the clicked view; the listener keeps no other
 * state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.BackgroundEligibilityActivity;

public final class BackgroundEligibilityClickListener implements View.OnClickListener {
    public final BackgroundEligibilityActivity activity;

    public BackgroundEligibilityClickListener(BackgroundEligibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackgroundEligibilityActivity.onEligibilityClick(activity, view);
    }
}
