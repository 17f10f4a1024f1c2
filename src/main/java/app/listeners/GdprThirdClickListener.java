/*
 * Relays a click to the static GDPRActivity.onThirdButtonClick, passing the stored activity and
 * the clicked view unchanged; no other state is kept.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.GDPRActivity;

public final class GdprThirdClickListener implements View.OnClickListener {
    public final GDPRActivity activity;

    public GdprThirdClickListener(GDPRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GDPRActivity.onThirdButtonClick(activity, view);
    }
}
