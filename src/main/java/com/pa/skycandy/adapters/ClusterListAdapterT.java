/*
 * Shows photo thumbnails in a list, each with its capture time and date, and opens a photo menu
 * when one is tapped. The ids, thumbnails and dates lists are read in parallel by the same
 * position, and ids sets the item count. A tap casts the context to GpsPhotoToolActivityFc and
 * passes it the photo id, so this adapter only works inside that activity.
 */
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

public class ClusterListAdapterT extends RecyclerView.Adapter<ClusterListAdapterT.ViewHolder> {
    
    private final ArrayList<Bitmap> thumbnails;
    private final ArrayList<Integer> ids;
    /**
     * Each entry is an epoch-millisecond value stored as a string, parsed with Long.parseLong when
     * its row is bound.
     */
    private final ArrayList<String> dates;
    private final Context context;
    private UtilityWithContext utilityWithContext;
    
    public ClusterListAdapterT(Context context,
                               ArrayList<Integer> ids,
                               ArrayList<Bitmap> thumbnails,
                               ArrayList<String> dates
    ) {
        this.dates = dates;
        this.context = context;
        this.ids = ids;
        this.thumbnails = thumbnails;
    }
    
    /**
     * Creates the formatting helper when first needed and reuses it for every row after that.
     */
    private UtilityWithContext initUtilityWithContext() {
        if (utilityWithContext == null)
            utilityWithContext = new UtilityWithContext();
        return utilityWithContext;
    }
    
    private void onItemClick(int postion, View view) {
        GpsPhotoToolActivityFc activity = (GpsPhotoToolActivityFc) context;
        activity.showPhotoMenu(ids.get(postion));
    }
    
    @Override
    public int getItemCount() {
        // thumbnails and dates must hold at least as many entries as ids, or binding a row runs
        // past their end.
        return ids.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull ClusterListAdapterT.ViewHolder holder, int position) {
        // The position is captured here at bind time, and the click listener below reuses that
        // same value.
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        ViewHolder.getImageView(holder).setImageBitmap(thumbnails.get(adapterPosition));
        Calendar fCalendar = Calendar.getInstance();
        fCalendar.setTimeInMillis(Long.parseLong(dates.get(adapterPosition)));
        
        // Time on the first line and date on the second, both in the device's default time zone.
        String txt = initUtilityWithContext().printTime(context, fCalendar, TimeZone.getDefault()) + "\r\n" + initUtilityWithContext().printMidtDate(context, fCalendar, TimeZone.getDefault());
        
        
        ViewHolder.getTextView(holder).setText(txt);
        ViewHolder.getMainLayout(holder).setOnClickListener(v -> {
            onItemClick(adapterPosition, v);
        });
        
        
    }
    
    @NonNull
    @Override
    public ClusterListAdapterT.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_list_item, parent, false);
        
        return new ClusterListAdapterT.ViewHolder(view);
    }
    
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView text;
        private final RelativeLayout mainLayout;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            mainLayout = itemView.findViewById(R.id.mainLayout);
        }
        
        public static ImageView getImageView(ViewHolder holder) {
            return holder.image;
        }
        
        public static RelativeLayout getMainLayout(ViewHolder holder) {
            return holder.mainLayout;
        }
        
        public static TextView getTextView(ViewHolder holder){
            return holder.text;
        }
    }
}
