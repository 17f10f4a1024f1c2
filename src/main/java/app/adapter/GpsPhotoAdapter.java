/*
 * Lists GPS-tagged photos in a RecyclerView, one row per index across four parallel lists:
 * location ids, location names, photo URIs and timestamps. onCreateViewHolder inflates a row and
 * caches its views in GpsPhotoViewHolder. bindItem fills in the thumbnail, location and date and
 * attaches a GpsPhotoClickListener that holds the row position. A click returns through clickItem
 * to openLocation, which asks the hosting GpsPhotoToolActivityFc to show the photo menu for that
 * row's location id.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

import app.database.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class GpsPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Index i of each list describes the same row. The row count comes from locationIds, so the
     * other three lists must be at least as long.
     */
    public final ArrayList locationIds;
    public final ArrayList locationNames;
    public final ArrayList photoUris;
    public final ArrayList timestamps;
    public final Context context;

    /**
     * Arguments arrive as ids, names, times, uris, which is not the order in which the fields are
     * declared.
     */
    public GpsPhotoAdapter(Context context, ArrayList locationIds,
                           ArrayList locations, ArrayList times,
                           ArrayList uris) {
        this.context = context;
        this.locationIds = locationIds;
        this.locationNames = locations;
        this.timestamps = times;
        this.photoUris = uris;
    }

    public static void clickItem(GpsPhotoAdapter adapter, int position, View view) {
        adapter.openLocation(position, view);
    }

    /**
     * The context must be a GpsPhotoToolActivityFc, or the cast throws ClassCastException. The id
     * is unboxed from the Integer stored at this position.
     */
    private void openLocation(int position, View clickedView) {
        ((GpsPhotoToolActivityFc) this.context).showPhotoMenu(((Integer) this.locationIds.get(position)).intValue());
    }

    public void bindItem(GpsPhotoViewHolder holder, int index) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        GpsPhotoViewHolder.getThumbnail(holder).setImageURI((Uri) this.photoUris.get(adapterPosition));
        String locationName = (String) this.locationNames.get(holder.getAbsoluteAdapterPosition());
        // A null name, or one of a single character, counts as missing, so a name such as "x"
        // shows the no_location string instead.
        if (locationName == null || locationName.length() <= 1) {
            GpsPhotoViewHolder.getLocation(holder).setText(this.context.getResources().getString(R.string.no_location));
        } else {
            GpsPhotoViewHolder.getLocation(holder).setText(locationName);
        }
        Calendar cal = Calendar.getInstance();
        // Timestamps are decimal strings of epoch milliseconds. A non-numeric string makes
        // Long.parseLong throw NumberFormatException.
        cal.setTimeInMillis(Long.parseLong((String) this.timestamps.get(adapterPosition)));
        // Time and date both use the device's default zone and stand on separate lines.
        String dateText = new DialogUtils().formatTime(this.context, cal, TimeZone.getDefault()) + "\n" + new DialogUtils().formatDate(this.context, cal, TimeZone.getDefault());
        GpsPhotoViewHolder.getDate(holder).setText(dateText);
        // The listener captures this bind's position, which openLocation later uses to index
        // locationIds.
        GpsPhotoViewHolder.getMainLayout(holder).setOnClickListener(new GpsPhotoClickListener(this, adapterPosition));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public GpsPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gps_photos_list_item_t, parent, false);
        return new GpsPhotoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.locationIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GpsPhotoViewHolder) holder, position);
    }

    /**
     * Looks up the row's four views once per holder. The static getters only return these fields.
     */
    public static class GpsPhotoViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView location;
        public final RelativeLayout mainLayout;
        public final ImageView thumbnail;

        public GpsPhotoViewHolder(View itemView) {
            super(itemView);
            this.location = (TextView) itemView.findViewById(R.id.location);
            this.date = (TextView) itemView.findViewById(R.id.date);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLayout);
        }

        public static TextView getDate(GpsPhotoViewHolder holder) {
            return holder.date;
        }

        public static TextView getLocation(GpsPhotoViewHolder holder) {
            return holder.location;
        }

        public static RelativeLayout getMainLayout(GpsPhotoViewHolder holder) {
            return holder.mainLayout;
        }

        public static ImageView getThumbnail(GpsPhotoViewHolder holder) {
            return holder.thumbnail;
        }
    }
}
