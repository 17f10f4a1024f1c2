/*
 * Delivers each click to the static MainActivity.onSecondaryClick together with the activity held
 * since construction.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onSecondaryClick(activity, view);
    }
}
