/*
 * When run, calls the static CommunityLocationActivityT.dispatchProbableLocation with the captured
 * activity, on whichever thread executes it.
 */
package app.listeners;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityRunnable implements Runnable {
    public final CommunityLocationActivityT activity;

    public CommunityRunnable(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommunityLocationActivityT.dispatchProbableLocation(activity);
    }
}
