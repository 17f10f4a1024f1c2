/*
 * Click listener holding one SunPredictionAdapter and passing it with the clicked view to
 * SunPredictionAdapter.handleElapsedTap.
 */
package app.adapter;

import android.view.View;

public final class PredictionSaveListener implements View.OnClickListener {
    public final SunPredictionAdapter adapter;

    public PredictionSaveListener(SunPredictionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SunPredictionAdapter.handleElapsedTap(this.adapter, view);
    }
}
