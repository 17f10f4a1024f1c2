package app.adapter;

import android.view.View;

/**
 * Handles a tap on a row's sunrise score: passes the captured score colours and date text to
 * SunPredictionAdapter.handleSunriseClick.
 */
public final class SunriseClickListener implements View.OnClickListener {
    public final SunPredictionAdapter adapter;
    public final int[] colorBg;
    public final String dateInfo;

    public SunriseClickListener(SunPredictionAdapter adapter, int[] colorBg, String dateInfo) {
        this.adapter = adapter;
        this.colorBg = colorBg;
        this.dateInfo = dateInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SunPredictionAdapter.handleSunriseClick(this.adapter, this.colorBg, this.dateInfo, view);
    }
}
