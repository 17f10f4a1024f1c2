/*
 * Passes a view click to the static CommunityLocationActivityT.dispatchAppSettings along with the
 * activity captured at construction, so the handling logic stays in the activity rather than here.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityLocationClickListener implements View.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityLocationClickListener(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityLocationActivityT.dispatchAppSettings(activity, view);
    }
}
