/*
 * Routes every click on its view to the static MainActivity.onPrimaryClick, with the captured
 * activity first.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onPrimaryClick(activity, view);
    }
}
