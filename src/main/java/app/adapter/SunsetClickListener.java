package app.adapter;

import android.view.View;

/**
 * Forwards a tap on a sunset cell to handleSunsetClick with that cell's score and date.
 */
public final class SunsetClickListener implements View.OnClickListener {
    public final SunPredictionAdapter adapter;
    public final int[] colorBg;
    public final String dateInfo;

    public SunsetClickListener(SunPredictionAdapter adapter, int[] colorBg, String dateInfo) {
        this.adapter = adapter;
        this.colorBg = colorBg;
        this.dateInfo = dateInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SunPredictionAdapter.handleSunsetClick(this.adapter, this.colorBg, this.dateInfo, view);
    }
}
