/*
 * Passes every click on its view to the static CommunityLocationActivityT.dispatchShareDefault,
 * first handing over the activity held since construction.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityClickListener3 implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityClickListener3(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchShareDefault(activity, view);
    }
}
