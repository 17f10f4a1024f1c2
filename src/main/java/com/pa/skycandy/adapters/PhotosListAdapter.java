package com.pa.skycandy.adapters;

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
import com.pa.skycandy.helpers.UtilityWithContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * RecyclerView adapter for displaying photos list.
 * Handles photo thumbnails, locations, and timestamps.
 */
public class PhotosListAdapter extends RecyclerView.Adapter<PhotosListAdapter.ViewHolder> {

    // Adapter data
    private final Context context;
    /**
     * ids, locations, dates and thumbnails are parallel lists indexed by row. The row count comes
     * from ids.
     */
    private final ArrayList<Integer> ids;
    private final ArrayList<String> locations;
    private final ArrayList<String> dates;
    private final ArrayList<Bitmap> thumbnails;

    /**
     * Creates adapter with photo data.
     *
     * @param context Hosting GpsPhotoToolActivityFc
     * @param ids Photo identifiers
     * @param locations Photo locations
     * @param dates Timestamps in milliseconds
     * @param thumbnails Photo thumbnails
     */
    public PhotosListAdapter(Context context, ArrayList<Integer> ids,
            ArrayList<String> locations, ArrayList<String> dates,
            ArrayList<Bitmap> thumbnails) {
        this.context = context;
        this.ids = ids;
        this.locations = locations;
        this.dates = dates;
        this.thumbnails = thumbnails;
    }

    /**
     * Handles click events on photo items.
     *
     * @param position Adapter position of clicked item
     * @param view Clicked view
     */
    private void handlePhotoClick(int position, View view) {
        // The context must be a GpsPhotoToolActivityFc, or this cast throws. The menu receives the
        // photo id, not the list position.
        GpsPhotoToolActivityFc activity = (GpsPhotoToolActivityFc) context;
        activity.showPhotoMenu(ids.get(position));
    }

    /**
     * Returns total number of photos.
     *
     * @return Count of photos
     */
    @Override
    public int getItemCount() {
        return ids.size();
    }

    /**
     * Binds data to ViewHolder at specified position.
     *
     * @param holder ViewHolder to populate
     * @param position Adapter position of item
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same index is used for all four lists and for the click listener, which captures it
        // when the row is bound.
        int newPosition = holder.getAbsoluteAdapterPosition();

        // Set thumbnail
        ViewHolder.getThumbnail(holder).setImageBitmap(thumbnails.get(newPosition));

        // Set location
        String location = locations.get(newPosition);
        // A null location, or one of length 0 or 1, shows the no_location string instead.
        if (location == null || location.length() <= 1) {
            ViewHolder.getLocation(holder).setText(
                    context.getResources().getString(R.string.no_location)
            );
        } else {
            ViewHolder.getLocation(holder).setText(location);
        }

        // Set date and time
        Calendar calendar = Calendar.getInstance();
        // Each date must be a decimal string of epoch milliseconds, or parseLong throws
        // NumberFormatException. For example, "1500" is 1.5 seconds after the epoch.
        calendar.setTimeInMillis(Long.parseLong(dates.get(newPosition)));
        // Time and date both use the device's default time zone at bind time.
        String time = new UtilityWithContext().printTime(
                context, calendar, TimeZone.getDefault()
        );
        String date = new UtilityWithContext().printMidtDate(
                context, calendar, TimeZone.getDefault()
        );
        // The time goes on the first line and the date on the second, joined by CRLF.
        time += "\r\n" + date;
        ViewHolder.getDate(holder).setText(time);

        // Set click listener
        ViewHolder.getMainLayout(holder).setOnClickListener(
                view -> handlePhotoClick(newPosition, view)
        );
    }

    /**
     * Creates new ViewHolder instances.
     *
     * @param parent Parent ViewGroup
     * @param viewType View type identifier
     * @return New ViewHolder instance
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.gps_photos_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ViewHolder for photo list items.
     * Handles location, date, and thumbnail display.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        // UI Components
        private final TextView location;
        private final TextView date;
        private final ImageView thumbnail;
        private final RelativeLayout mainLayout;

        /**
         * Initializes ViewHolder with item view.
         *
         * @param view Item view to bind
         */
        public ViewHolder(View view) {
            super(view);
            location = view.findViewById(R.id.location);
            date = view.findViewById(R.id.date);
            thumbnail = view.findViewById(R.id.thumbnail);
            mainLayout = view.findViewById(R.id.mainLayout);
        }

        public static TextView getDate(ViewHolder holder) {
            return holder.date;
        }

        public static TextView getLocation(ViewHolder holder) {
            return holder.location;
        }

        public static RelativeLayout getMainLayout(ViewHolder holder) {
            return holder.mainLayout;
        }

        public static ImageView getThumbnail(ViewHolder holder) {
            return holder.thumbnail;
        }
    }
}
