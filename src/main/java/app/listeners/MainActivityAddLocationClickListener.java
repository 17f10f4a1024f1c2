/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onAddLocationClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityAddLocationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityAddLocationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onAddLocationClick(this.activity, view);
    }
}
