/*
 * Routes a click to the static CommunityLocationActivityT.dispatchShareChannelTwo with the stored
 * activity and clicked view, mirroring the channel-one listener except for the method it calls.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationSecondClickListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityLocationSecondClickListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchShareChannelTwo(activity, view);
    }
}
