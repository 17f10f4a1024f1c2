/*
 * When run, passes the captured activity and Snackbar to the static
 * CommunityLocationActivityT.dispatchSnackbarResult; both are final, so a different Snackbar needs
 * a new instance.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunitySnackbarRunnable implements Runnable {
    public final Snackbar snackbar;
    public final CommunityLocationActivityT activity;

    public CommunitySnackbarRunnable(CommunityLocationActivityT activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        CommunityLocationActivityT.dispatchSnackbarResult(activity, snackbar);
    }
}
