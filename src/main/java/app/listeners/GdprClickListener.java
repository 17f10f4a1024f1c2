/*
 * Relays a click to the static GDPRActivity.onFirstButtonClick with the activity captured at
 * construction and the clicked view, keeping no other state.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.GDPRActivity;

public final class GdprClickListener implements View.OnClickListener {
    public final GDPRActivity activity;

    public GdprClickListener(GDPRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GDPRActivity.onFirstButtonClick(activity, view);
    }
}
