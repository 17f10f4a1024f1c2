/*
 * Wraps one call to the picker fragment's waitForNetworkThenShowSnackbar, with the activity and
 * Snackbar fixed at construction, so the call can be handed to a thread or executor as a Runnable;
 * the waiting and the showing both happen inside the fragment.
 */
package listeners;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

/** Background wait for the network in the photo location picker. */
public final class PickLocationNetworkTask implements Runnable {
    private final PhotoSpotsPickLocationFragment fragment;
    private final Activity activity;
    private final Snackbar snackbar;

    public PickLocationNetworkTask(PhotoSpotsPickLocationFragment fragment, Activity activity, Snackbar snackbar) {
        this.fragment = fragment;
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        fragment.waitForNetworkThenShowSnackbar(activity, snackbar);
    }
}
