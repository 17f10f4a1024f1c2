/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onSunPositionClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivitySunPositionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivitySunPositionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onSunPositionClick(this.activity, view);
    }
}
