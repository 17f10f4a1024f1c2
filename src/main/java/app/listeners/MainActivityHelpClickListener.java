/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onHelpClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityHelpClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onHelpClick(this.activity, view);
    }
}
