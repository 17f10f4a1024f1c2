/*
 * Fills a RecyclerView with photo thumbnails taken from three parallel lists: photo IDs, bitmaps
 * and timestamp strings. The row count comes from the ID list, and each bound row reads the same
 * index from all three lists, so the lists must stay equal in length and order. Each row shows its
 * bitmap and a two-line caption, the time and then the date, formatted by DialogUtils in the
 * device's default time zone. Tapping a row goes through PhotoClickListener and openPhoto to the
 * host activity's photo menu for that row's ID.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.database.DialogUtils;

public class ImageListAdapter extends RecyclerView.Adapter {
    public final ArrayList thumbnails; // Bitmap images
    public final ArrayList timestamps; // In milliseconds
    public final ArrayList photoIds; // Photo IDs
    public final Context context;
    /**
     * Created lazily by getUiHelper; read it through that getter, because the field stays null
     * until the first call.
     */
    public DialogUtils uiHelper;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final TextView captionText;
        public final ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            captionText = itemView.findViewById(R.id.text);
            container = itemView.findViewById(R.id.mainLayout);
        }

        public static ImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getCaptionText(ImageViewHolder holder) {
            return holder.captionText;
        }

        public static RelativeLayout getContainer(ImageViewHolder holder) {
            return holder.container;
        }
    }

    /**
     * The argument order differs from the field order: pics become photoIds and dates become
     * timestamps. Each list is kept as the same object that was passed in, not copied.
     */
    public ImageListAdapter(Context context, ArrayList<Integer> pics, ArrayList<Bitmap> thumbnails, ArrayList<String> dates) {
        this.timestamps = dates;
        this.context = context;
        this.photoIds = pics;
        this.thumbnails = thumbnails;
    }

    public final DialogUtils getUiHelper() {
        if (this.uiHelper == null) {
            this.uiHelper = new DialogUtils();
        }
        return this.uiHelper;
    }

    /**
     * Static bridge used by PhotoClickListener, so the listener only needs the adapter and the
     * position it captured.
     */
    public static void handlePhotoClick(ImageListAdapter adapter, int position, View view) {
        adapter.openPhoto(position, view);
    }

    public final void openPhoto(int position, View view) {
        // The adapter's context must be a GpsPhotoToolActivityFc; with any other context this cast
        // throws ClassCastException on the first tap.
        GpsPhotoToolActivityFc gpsPhotoToolActivityFc = (GpsPhotoToolActivityFc) this.context;
        int photoId = (int) this.photoIds.get(position);
        gpsPhotoToolActivityFc.showPhotoMenu(photoId);
    }

    public void bindHolder(ImageViewHolder holder, int position) {
        // Get the data model based on position
        int photoPosition = holder.getAbsoluteAdapterPosition();
        holder.getImageView(holder).setImageBitmap((Bitmap) this.thumbnails.get(photoPosition));

        Calendar c = Calendar.getInstance();
        // Each timestamp must be a decimal count of milliseconds; a non-numeric string makes
        // parseLong throw NumberFormatException while the row is bound.
        c.setTimeInMillis(Long.parseLong((String) this.timestamps.get(photoPosition)));
        // Time and date are joined with a CR LF pair, so the caption spans two lines.
        String caption = this.getUiHelper().formatTime(this.context, c, TimeZone.getDefault()) + "\r\n" + this.getUiHelper().formatDate(this.context, c, TimeZone.getDefault());
        holder.getCaptionText(holder).setText(caption);

        // A new listener is attached on every bind and replaces the one left by the row this
        // recycled holder showed before.
        holder.getContainer(holder).setOnClickListener(new PhotoClickListener(this, photoPosition));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.image_list_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photoIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }
}
