/*
 * Click listener that forwards each click and the captured activity to
 * CommunityLocationActivityT.dispatchShareDefault, keeping the share logic in the activity.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationShareDefaultListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityLocationShareDefaultListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchShareDefault(this.activity, view);
    }
}
