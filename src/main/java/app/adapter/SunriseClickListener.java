package app.adapter;

import android.view.View;

/**
 * Forwards a tap on a sunrise cell to handleSunriseClick with that cell's score and date.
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
