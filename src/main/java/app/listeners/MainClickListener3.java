/*
 * Passes every click, plus the captured MainActivity, to the static MainActivity.onTertiaryClick.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainClickListener3 implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onTertiaryClick(activity, view);
    }
}
