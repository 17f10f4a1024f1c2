/*
 * Shows a list of photos, each row with a thumbnail, a location label and a two-line time and
 * date, and hands a tapped row's id to the hosting activity's photo menu. Four parallel lists are
 * read by the same position, so the id list sets the row count and the other three must be at
 * least as long and in the same order. The context passed in must be a GpsPhotoToolActivityFc,
 * because a tap casts it to that type.
 */
package com.pa.skycandy.adapters;

import android.content.Context;
import android.net.Uri;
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

public class PhotosListAdapterT extends RecyclerView.Adapter<PhotosListAdapterT.ViewHolder> {

    private final ArrayList<Integer> ids;
    private final ArrayList<String> locations;
    private final ArrayList<String> dates;
    private final ArrayList<Uri> imageUris;
    private final Context context;

    public PhotosListAdapterT(Context context, ArrayList<Integer> ids, ArrayList<String> locations, ArrayList<String> dates, ArrayList<Uri> imageUris) {
        this.context = context;
        this.ids = ids;
        this.locations = locations;
        this.dates = dates;
        this.imageUris = imageUris;
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotosListAdapterT.ViewHolder holder, final int position) {
        // The holder's current adapter position is used instead of the position argument, and this
        // value is captured by the click listener set at the end of the bind.
        int pos = holder.getAbsoluteAdapterPosition();
        holder.thumbnail.setImageURI(imageUris.get(pos));
        String location = locations.get(holder.getAbsoluteAdapterPosition());
        // A missing location, an empty one, or one of a single character all count as no location
        // and show the placeholder string.
        if (location == null || location.length() <= 1) {
            holder.location.setText(context.getResources().getString(R.string.no_location));
        } else {
            holder.location.setText(location);
        }
        // Each date entry holds epoch milliseconds as decimal text; a non-numeric entry makes
        // parseLong throw NumberFormatException. Time and date are both printed in the device's
        // default time zone.
        String time_ll = dates.get(pos);
        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time_ll));
        String day = new UtilityWithContext().printTime(context, calendar, TimeZone.getDefault())
                + "\n" + new UtilityWithContext().printMidtDate(context, calendar, TimeZone.getDefault());
        holder.date.setText(day);

        holder.mainLayout.setOnClickListener(v -> handleItemClick(pos, v));
    }

    @NonNull
    @Override
    public PhotosListAdapterT.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gps_photos_list_item_t, parent, false);
        return new PhotosListAdapterT.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView location;
        private final TextView date;
        private final ImageView thumbnail;
        private final RelativeLayout mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            location = itemView.findViewById(R.id.location);
            date = itemView.findViewById(R.id.date);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            mainLayout = itemView.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Looks up the id for the tapped row and passes it to the activity.
     */
    private void handleItemClick(int pos, View itemView) {
        ((GpsPhotoToolActivityFc)context).showPhotoMenu(ids.get(pos));
    }

}
