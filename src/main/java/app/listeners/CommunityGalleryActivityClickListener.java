/*
 * Relays a click to the static CommunityGalleryActivity.onGalleryClick, passing the stored
 * activity and the clicked view; it targets CommunityGalleryActivity, not the separate
 * CommunityGallery class.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityGalleryActivity;

public final class CommunityGalleryActivityClickListener implements View.OnClickListener {
    public final CommunityGalleryActivity activity;

    public CommunityGalleryActivityClickListener(CommunityGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityGalleryActivity.onGalleryClick(activity, view);
    }
}
