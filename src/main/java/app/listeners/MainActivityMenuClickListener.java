/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onMenuClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onMenuClick(this.activity, view);
    }
}
