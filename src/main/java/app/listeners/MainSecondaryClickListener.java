/*
 * Relays a click to the static MainActivity.onSecondaryClick with the activity captured at
 * construction and the clicked view, keeping no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainSecondaryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSecondaryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onSecondaryClick(activity, view);
    }
}
