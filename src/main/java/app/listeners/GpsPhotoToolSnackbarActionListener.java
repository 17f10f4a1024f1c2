/*
 * Click listener that keeps a Snackbar and, on each click, passes it with the view to
 * GpsPhotoToolActivityFc.onSnackbarActionClick.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoToolSnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public GpsPhotoToolSnackbarActionListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        GpsPhotoToolActivityFc.onSnackbarActionClick(this.snackbar, view);
    }
}
