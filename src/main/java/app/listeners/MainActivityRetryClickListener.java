/*
 * Click listener that forwards each click, with the captured MainActivity, to the static
 * MainActivity.onRetryClick handler.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityRetryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityRetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.onRetryClick(this.activity, view);
    }
}
