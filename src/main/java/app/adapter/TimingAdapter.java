/*
 * Binds a list of TimingInfo objects to RecyclerView rows, with each row showing one item's id,
 * name and time in three text views. The list is kept as the same object the caller passed, and
 * its size sets the row count. Each row reads its item from the holder's absolute position when it
 * is bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import java.util.ArrayList;

import app.model.TimingInfo;

public class TimingAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; every element must be a TimingInfo, or bindHolder throws ClassCastException.
     */
    public final ArrayList timings;

    public static class TimingViewHolder extends RecyclerView.ViewHolder {
        public final TextView idText;
        public final TextView nameText;
        public final TextView timeText;

        public TimingViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.notId);
            nameText = itemView.findViewById(R.id.notName);
            timeText = itemView.findViewById(R.id.notTime);
        }

        public static TextView getIdText(TimingViewHolder holder) {
            return holder.idText;
        }

        public static TextView getNameText(TimingViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getTimeText(TimingViewHolder holder) {
            return holder.timeText;
        }
    }


    public TimingAdapter(ArrayList itemsData) {
        this.timings = itemsData;
    }

    public void bindHolder(TimingViewHolder holder, int position) {
        // Uses the holder's absolute position instead of the position argument.
        TimingInfo timingItem = (TimingInfo) timings.get(holder.getAbsoluteAdapterPosition());
        // Concatenating with "" turns the id into text; given a bare int, TextView.setText would
        // look it up as a string resource id.
        holder.getIdText(holder).setText("" + timingItem.getId());
        holder.getNameText(holder).setText(timingItem.getName());
        holder.getTimeText(holder).setText(timingItem.getTime());
    }


    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public TimingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timing_item, parent, false);

        return new TimingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size.
        return timings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TimingViewHolder) holder, position);
    }
}
