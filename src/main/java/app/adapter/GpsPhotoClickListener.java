/*
 * Click listener that remembers one GpsPhotoAdapter and a row position and, on click, routes both
 * through GpsPhotoAdapter.clickItem to open that row's location.
 */
package app.adapter;

import android.view.View;

public final class GpsPhotoClickListener implements View.OnClickListener {
    public final GpsPhotoAdapter adapter;
    public final int position;

    public GpsPhotoClickListener(GpsPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GpsPhotoAdapter.clickItem(this.adapter, this.position, view);
    }
}
