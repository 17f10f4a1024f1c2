/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onShareClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onShareClick(this.activity, view);
    }
}
