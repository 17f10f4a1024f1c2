/*
 * When run, dismisses the Snackbar captured at construction; it keeps no activity reference.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissRunnable implements Runnable {
    public final Snackbar snackbar;

    public SnackbarDismissRunnable(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        snackbar.dismiss();
    }
}
