/*
 * Draws each photo as a map marker whose icon is its thumbnail framed by an IconGenerator, and
 * makes any group of two or more photos a cluster. One ImageView, sized once in the constructor,
 * is refilled and rendered for every item.
 */
package com.pa.skycandy.gps_photo_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.pa.skycandy.R;

public class PhotosMarkerRenderer extends DefaultClusterRenderer<PhotoMarker> {

    private final IconGenerator mIconGenerator;
    private final ImageView mImageView;

    public PhotosMarkerRenderer(Context context, GoogleMap map, ClusterManager<PhotoMarker> clusterManager) {
        super(context, map, clusterManager);
        this.mIconGenerator = new IconGenerator(context);

        //image dimension
        int tumbDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.photo_marker_dim), context.getResources().getDisplayMetrics());

        //image
        this.mImageView = new ImageView(context);
        this.mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        //limit the image size
        this.mImageView.setAdjustViewBounds(true);
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the cap is the pixel
        // value getDimension already resolved; with adjustViewBounds the thumbnail shrinks to fit
        // and keeps its aspect ratio.
        this.mImageView.setMaxHeight(tumbDimension);
        this.mImageView.setMaxWidth(tumbDimension);

        int maxPadding = (int) (context.getResources().getDimension(R.dimen.views_tiny_spacing));
        this.mImageView.setPadding(maxPadding, maxPadding, maxPadding, maxPadding);

        this.mIconGenerator.setContentView(this.mImageView);
    }

    @Override
    public void onBeforeClusterItemRendered(@NonNull PhotoMarker item, @NonNull MarkerOptions markerOptions) {

        // The bitmap must be set before makeIcon, which renders the shared view's current content
        // into a new bitmap, so refilling the view for the next item leaves earlier icons as they
        // were.
        this.mImageView.setImageBitmap(item.mThumbnail);
        Bitmap icon = this.mIconGenerator.makeIcon();

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    @Override
    public boolean shouldRenderAsCluster(Cluster<PhotoMarker> cluster) {
        // Two overlapping photos already merge; a lone photo is drawn with its own thumbnail.
        return cluster.getSize() > 1;
    }


}
