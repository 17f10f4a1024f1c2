/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onLocationsClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityLocationsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityLocationsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onLocationsClick(this.activity, view);
    }
}
