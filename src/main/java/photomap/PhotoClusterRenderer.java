/*
 * Draws each unclustered photo on the map as an icon showing its bitmap, and draws groups of two
 * or more as clusters. All markers are rendered through one ImageView inside one IconGenerator.
 */
package photomap;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.pa.skycandy.R;

public class PhotoClusterRenderer extends DefaultClusterRenderer {
   public final IconGenerator iconGenerator;
   public final ImageView imageView;

   public PhotoClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
      super(context, map, clusterManager);
      this.iconGenerator = new IconGenerator(context);
      // Unit 0 is pixels and getDimension already returns pixels, so the value passes through
      // unchanged. It caps the image's width and height, and adjustViewBounds keeps the aspect
      // ratio.
      int dimensionPx = (int)TypedValue.applyDimension(0, context.getResources().getDimension(R.dimen.photo_marker_dim), context.getResources().getDisplayMetrics());
      ImageView markerImage = new ImageView(context);
      markerImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      markerImage.setAdjustViewBounds(true);
      markerImage.setMaxHeight(dimensionPx);
      markerImage.setMaxWidth(dimensionPx);
      dimensionPx = (int)context.getResources().getDimension(R.dimen.views_tiny_spacing);
      markerImage.setPadding(dimensionPx, dimensionPx, dimensionPx, dimensionPx);
      this.imageView = markerImage;
      this.iconGenerator.setContentView(markerImage);
   }

   public void bindMarker(PhotoClusterItem item, MarkerOptions options) {
      this.imageView.setImageBitmap(item.bitmap);
      // makeIcon renders the shared view as it is at that moment, so the bitmap must be set first.
      // Each marker gets its own snapshot.
      options.icon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon()));
   }

   @Override
   public void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions options) {
      // Every item given to this renderer must be a PhotoClusterItem, or this cast fails.
      this.bindMarker((PhotoClusterItem)item, options);
   }

   @Override
   public boolean shouldRenderAsCluster(Cluster cluster) {
      return cluster.getSize() > 1;
   }
}
