/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onCommunityClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityCommunityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityCommunityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onCommunityClick(this.activity, view);
    }
}
