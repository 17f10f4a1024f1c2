/*
 * Routes a click to the static CommunityLocationActivityT.dispatchShareChannelOne with the stored
 * activity and clicked view; the channel-two listener has the same shape but calls a different
 * method.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationFirstClickListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityLocationFirstClickListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchShareChannelOne(activity, view);
    }
}
