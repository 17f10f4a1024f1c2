/*
 * Relays a click to the static MainActivity.onMainClick with the activity stored at construction
 * and the clicked view, holding no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainClickListener4 implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onMainClick(activity, view);
    }
}
