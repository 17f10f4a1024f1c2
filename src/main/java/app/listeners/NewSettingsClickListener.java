/*
 * Shared click listener for the settings screen: every click passes the captured activity and the
 * clicked view to NewSettingsActivity.onViewClick.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.NewSettingsActivity;

public final class NewSettingsClickListener implements View.OnClickListener {
    public final NewSettingsActivity activity;

    public NewSettingsClickListener(NewSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewSettingsActivity.onViewClick(this.activity, view);
    }
}
