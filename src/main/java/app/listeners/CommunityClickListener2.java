/*
 * Turns each click into a call to the static CommunityLocationActivityT.dispatchAddressList with
 * the activity captured at construction and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityClickListener2 implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityClickListener2(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchAddressList(activity, view);
    }
}
