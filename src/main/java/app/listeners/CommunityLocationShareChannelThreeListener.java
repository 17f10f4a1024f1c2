/*
 * Click listener that forwards each click and the captured activity to
 * CommunityLocationActivityT.dispatchShareChannelThree, keeping the share logic in the activity.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationShareChannelThreeListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityLocationShareChannelThreeListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchShareChannelThree(this.activity, view);
    }
}
