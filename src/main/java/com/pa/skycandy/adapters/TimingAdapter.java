/*
 * Shows a list of notification timings, one row per entry with its id, name and time text. The
 * adapter keeps the list it is given, so the row count follows that list's current size.
 */
package com.pa.skycandy.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.model.NotificationTiming;

import java.util.ArrayList;

public class TimingAdapter extends RecyclerView.Adapter<TimingAdapter.ViewHolder> {
    private final ArrayList<NotificationTiming> notificationTimings;

    public TimingAdapter(ArrayList<NotificationTiming> notificationTimings) {
        this.notificationTimings = notificationTimings;
    }

    @Override
    public int getItemCount() {
        return notificationTimings.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TimingAdapter.ViewHolder holder, final int position) {
        // Reads the entry at the holder's current position rather than the position argument.
        NotificationTiming notificationTiming = notificationTimings.get(holder.getAbsoluteAdapterPosition());
        // Prefixing an empty string turns the id into text, so a numeric id is displayed instead
        // of being passed to setText as a resource id.
        holder.notId.setText(""+notificationTiming.getNotificationId());
        holder.notName.setText(notificationTiming.getNotificationName());
        holder.notTime.setText(notificationTiming.getNotificationTime());
    }

    @NonNull
    @Override
    public TimingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timing_item, parent, false);
        return new TimingAdapter.ViewHolder(view);
    }

    /**
     * Caches the three text views found once per inflated row, so each bind only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView notId;
        private final TextView notName;
        private final TextView notTime;

        public ViewHolder(View itemView) {
            super(itemView);
            notId = itemView.findViewById(R.id.notId);
            notName = itemView.findViewById(R.id.notName);
            notTime = itemView.findViewById(R.id.notTime);
        }

    }
}
