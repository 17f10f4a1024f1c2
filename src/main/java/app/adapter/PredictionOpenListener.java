/*
 * Click listener holding one SunPredictionAdapter and passing it with the clicked view to
 * SunPredictionAdapter.handleElapsedDetailTap.
 */
package app.adapter;

import android.view.View;

public final class PredictionOpenListener implements View.OnClickListener {
    public final SunPredictionAdapter adapter;

    public PredictionOpenListener(SunPredictionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SunPredictionAdapter.handleElapsedDetailTap(this.adapter, view);
    }
}
