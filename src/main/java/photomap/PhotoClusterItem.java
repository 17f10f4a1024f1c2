/*
 * Immutable map cluster item for one photo. It holds a position built from latitude and longitude,
 * the bitmap used for the marker icon and the photo's index; title and snippet are always empty
 * strings.
 */
package photomap;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class PhotoClusterItem implements ClusterItem {
   public final LatLng position;
   public final String title;
   public final String snippet;
   public final Bitmap bitmap;
   public final int photoIndex;

   public PhotoClusterItem(int photoIndex, Bitmap bitmap, double latitude, double longitude) {
      this.photoIndex = photoIndex;
      this.bitmap = bitmap;
      this.position = new LatLng(latitude, longitude);
      this.title = "";
      this.snippet = "";
   }

   @Override
   public LatLng getPosition() {
      return this.position;
   }

   @Override
   public String getSnippet() {
      return this.snippet;
   }

   @Override
   public String getTitle() {
      return this.title;
   }
}
