/*
 * Forwards a click to the static CommunityLocationActivityT.dispatchSnackbarDismiss with the
 * Snackbar captured at construction and the clicked view; unlike its siblings it holds no activity
 * reference, only the Snackbar.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationSnackbarClickListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public CommunityLocationSnackbarClickListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchSnackbarDismiss(snackbar, view);
    }
}
