/*
 * Click listener that passes each image click to its view holder's handleClick.
 */
package photomap;

import android.view.View;

public final class PhotoViewClickListener implements View.OnClickListener {
   public final GpsPhotoAdapter.PhotoViewHolder holder;

   public PhotoViewClickListener(GpsPhotoAdapter.PhotoViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      this.holder.handleClick(view);
   }
}
