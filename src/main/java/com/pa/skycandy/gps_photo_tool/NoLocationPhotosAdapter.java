/*
 * Feeds a RecyclerView from two parallel lists, a thumbnail and an id at the same index, plus one
 * empty trailing entry added at construction. Each row's image forwards taps to the hosting
 * activity's photo menu with that row's id, and the empty entry ignores taps.
 */
package com.pa.skycandy.gps_photo_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import java.util.ArrayList;

public class NoLocationPhotosAdapter extends RecyclerView.Adapter<com.pa.skycandy.gps_photo_tool.NoLocationPhotosAdapter.PhotoHolder> {


    private final ArrayList<Bitmap> thumbnails;
    private final ArrayList<Integer> ids;
    private final Context context;

    //constructor
    public NoLocationPhotosAdapter(Context context, ArrayList<Integer> ids, ArrayList<Bitmap> thumbnails) {
        // The caller's lists are kept, not copied, and each new adapter grows them by a null
        // thumbnail and id -1, so getItemCount always includes that placeholder.
        this.ids = ids;
        this.thumbnails = thumbnails;
        this.context = context;
        this.thumbnails.add(null);
        this.ids.add(-1);
    }


    @Override
    public int getItemCount() {
        return this.ids.size();
    }

    @Override
    public void onBindViewHolder(@NonNull com.pa.skycandy.gps_photo_tool.NoLocationPhotosAdapter.PhotoHolder holder, int position) {
        // A null thumbnail, as in the placeholder, clears the image view.
        holder.photo.setImageBitmap(this.thumbnails.get(position));
    }


    @Override
    @NonNull
    public PhotoHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.gps_tool_photos_map_no_location_photos_list_item, parent, false);

        return (new PhotoHolder(v));
    }


    //the main view, holder
    public class PhotoHolder extends RecyclerView.ViewHolder {

        final ImageView photo;

        public PhotoHolder(@NonNull final View itemView) {
            super(itemView);

            //get the image view
            this.photo = itemView.findViewById(R.id.image);
            // The handler reads the position at click time, so a recycled row reports its current
            // id; the context must be a GpsPhotoToolActivityFc or the cast in the handler throws.
            this.photo.setOnClickListener(this::handleClick);
        }

        //click listener
        private void handleClick(View v) {

            //entries without a thumbnail have no menu
            if (thumbnails.get(getAbsoluteAdapterPosition()) == null)
                return;

            //display the photo menu
            ((GpsPhotoToolActivityFc) context)
                    .showPhotoMenu(ids.get(getAbsoluteAdapterPosition()));
        }


    }


}
