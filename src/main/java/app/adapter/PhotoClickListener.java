/*
 * Click handler that keeps an ImageListAdapter and a row position fixed when it is built and hands
 * them to handlePhotoClick, which opens that photo.
 */
package app.adapter;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {

    public final ImageListAdapter owner;
    public final int position;

    public PhotoClickListener(ImageListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter.handlePhotoClick(this.owner, this.position, view);
    }
}
