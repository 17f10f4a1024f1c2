/*
 * Runs the static CommunityLocationActivityT.dispatchTapAndHoldHint for the activity captured at
 * construction, on whatever thread executes it.
 */
package app.listeners;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityRunnable2 implements Runnable {
    public final CommunityLocationActivityT activity;

    public CommunityRunnable2(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommunityLocationActivityT.dispatchTapAndHoldHint(activity);
    }
}
