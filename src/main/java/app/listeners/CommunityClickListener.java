/*
 * Sends each click on its view, together with the captured CommunityLocationActivityT, to the
 * static CommunityLocationActivityT.dispatchAddLocation, passing the clicked view along.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityClickListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityClickListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchAddLocation(activity, view);
    }
}
