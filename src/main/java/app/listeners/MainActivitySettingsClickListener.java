/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onSettingsClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivitySettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivitySettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onSettingsClick(this.activity, view);
    }
}
