/*
 * Relays a click to the static MainActivity.onFifthClick with the activity captured at
 * construction and the clicked view, holding no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainFifthClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFifthClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onFifthClick(activity, view);
    }
}
