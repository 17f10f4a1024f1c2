package app.database;

import com.google.android.material.snackbar.Snackbar;

/**
 * Calls SunTimesHelper2.dismissAndRefresh with the activity and snackbar fixed at
 * construction, wherever a Runnable is expected.
 */
public final class SnackbarSecondRunnable implements Runnable {

    public final SunTimesHelper2 activity;
    public final Snackbar snackbar;

    public SnackbarSecondRunnable(SunTimesHelper2 sunTimesHelper2, Snackbar snackbar) {
        this.activity = sunTimesHelper2;
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        this.activity.dismissAndRefresh(this.snackbar);
    }
}
