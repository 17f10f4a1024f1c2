/*
 * Runnable pairing an activity with a Snackbar captured at construction. Running it hands both to
 * CommunityLocationActivityT.dispatchSnackbarRetry, so the retry step runs whenever this Runnable
 * is executed.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationSnackbarRetryListener implements Runnable {
    public final CommunityLocationActivityT activity;
    public final Snackbar snackbar;

    public CommunityLocationSnackbarRetryListener(CommunityLocationActivityT activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        CommunityLocationActivityT.dispatchSnackbarRetry(this.activity, this.snackbar);
    }
}
