/*
 * On run, passes the captured activity and Snackbar to the static
 * PickLocationActivity.watchGpsAndDismissSnackbar; both are final, so another Snackbar needs a new
 * instance.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationSnackbarRunnable implements Runnable {
    public final PickLocationActivity activity;
    public final Snackbar snackbar;

    public PickLocationSnackbarRunnable(PickLocationActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        PickLocationActivity.watchGpsAndDismissSnackbar(activity, snackbar);
    }
}
