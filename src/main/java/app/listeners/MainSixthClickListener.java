/*
 * Relays a click to the static MainActivity.onSixthClick with the activity captured at
 * construction and the clicked view, holding no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainSixthClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSixthClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onSixthClick(activity, view);
    }
}
