/*
 * Turns a view click into a call to the static AlertSettingsActivity.onSettingsClick, passing the
 * activity fixed at construction together with the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.AlertSettingsActivity;

public final class AlertSettingsClickListener implements View.OnClickListener {
    public final AlertSettingsActivity activity;

    public AlertSettingsClickListener(AlertSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertSettingsActivity.onSettingsClick(activity, view);
    }
}
