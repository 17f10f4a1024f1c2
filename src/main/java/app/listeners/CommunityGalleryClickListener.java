/*
 * Relays a click to the static CommunityGallery.onGalleryClick with the CommunityGallery instance
 * captured at construction and the view that was clicked.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CommunityGallery;

public final class CommunityGalleryClickListener implements View.OnClickListener {
    public final CommunityGallery activity;

    public CommunityGalleryClickListener(CommunityGallery activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommunityGallery.onGalleryClick(activity, view);
    }
}
