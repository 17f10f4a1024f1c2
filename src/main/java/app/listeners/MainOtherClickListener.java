/*
 * Relays a click to the static MainActivity.onOtherClick with the activity captured at
 * construction and the clicked view, holding no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainOtherClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOtherClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onOtherClick(activity, view);
    }
}
