/*
 * Shows photo bitmaps in a RecyclerView alongside a parallel list of photo ids. Tapping an image
 * goes through PhotoViewClickListener to the view holder, which sends that photo's id to the
 * hosting activity's photo menu.
 */
package photomap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import java.util.ArrayList;

public class GpsPhotoAdapter extends RecyclerView.Adapter {
   public final ArrayList photoIds;
   public final ArrayList photoBitmaps;
   public final Context context;

   public GpsPhotoAdapter(Context context, ArrayList photoIds, ArrayList photoBitmaps) {
      this.photoIds = photoIds;
      this.photoBitmaps = photoBitmaps;
      this.context = context;
      // The caller's lists are changed in place: a null bitmap and id -1 are appended as a
      // trailing placeholder item. Three photos therefore give an item count of 4, and each new
      // adapter built on the same lists appends another placeholder.
      photoBitmaps.add(null);
      photoIds.add(-1);
   }

   public void bindPhoto(GpsPhotoAdapter.PhotoViewHolder holder, int position) {
      // Both lists are read at the same position, so they must stay the same length.
      holder.imageView.setImageBitmap((Bitmap)this.photoBitmaps.get(position));
   }

   @Override
   public int getItemCount() {
      return this.photoIds.size();
   }

   @Override
   public GpsPhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new GpsPhotoAdapter.PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gps_tool_photos_map_no_location_photos_list_item, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindPhoto((PhotoViewHolder)holder, position);
   }

   public class PhotoViewHolder extends RecyclerView.ViewHolder {
      public final ImageView imageView;

      public PhotoViewHolder(View view) {
         super(view);
         ImageView image = (ImageView)view.findViewById(R.id.image);
         this.imageView = image;
         image.setOnClickListener(new PhotoViewClickListener(this));
      }

      public final void handleClick(View view) {
         // The context must be a GpsPhotoToolActivityFc and photoIds must hold Integers, because
         // of the casts below.
         int position = this.getAbsoluteAdapterPosition();
         // The trailing placeholder item has no bitmap and is not clickable
         if (GpsPhotoAdapter.this.photoBitmaps.get(position) != null) {
            ((GpsPhotoToolActivityFc)GpsPhotoAdapter.this.context).showPhotoMenu((Integer)GpsPhotoAdapter.this.photoIds.get(position));
         }

      }
   }
}
