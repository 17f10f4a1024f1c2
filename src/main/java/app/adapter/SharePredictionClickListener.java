/*
 * Keeps the adapter, location, date and colour array fixed at construction, and passes them with
 * the tapped view to the adapter's static handleShareClick on each click.
 */
package app.adapter;

import android.view.View;

/**
 * Forwards a tap on the score dialog's share icon to handleShareClick.
 */
public final class SharePredictionClickListener implements View.OnClickListener {
    public final SunPredictionAdapter adapter;
    public final String location;
    public final String date;
    public final int[] colorBg;

    public SharePredictionClickListener(SunPredictionAdapter adapter, String location, String date, int[] colorBg) {
        this.adapter = adapter;
        this.location = location;
        this.date = date;
        this.colorBg = colorBg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler is static, so the adapter is passed to it explicitly.
        SunPredictionAdapter.handleShareClick(this.adapter, this.location, this.date, this.colorBg, view);
    }
}
