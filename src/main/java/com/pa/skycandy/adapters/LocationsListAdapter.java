package com.pa.skycandy.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter for locations list.
 * Displays multiple selectable locations with their alert states.
 */
public class LocationsListAdapter extends RecyclerView.Adapter<LocationsListAdapter.ViewHolder> {

    // Adapter data
    private final ArrayList<String> locationsNames;

    /**
     * Parallel to locationsNames and locationsAlerted by index. The row count comes from this
     * list, so the other two must be at least as long.
     */
    private final ArrayList<Integer> ids;

    /**
     * A value of 1 means alerted and checked. Any other value is shown unchecked and becomes 1
     * when toggled. The list is the caller's own, so toggles change it directly.
     */
    private final ArrayList<Integer> locationsAlerted;

    //CONSTRUCTOR
    public LocationsListAdapter(ArrayList<String> locationsNames, ArrayList<Integer> ids, ArrayList<Integer> locationsAlerted) {
        this.locationsNames = locationsNames;
        this.ids = ids;
        this.locationsAlerted = locationsAlerted;
    }

    //CLICK METHOD
    private void toggleLocationAlert(int position, ViewHolder holder, View view) {
        // The check mark is updated in place without notifying the adapter, so the row is not
        // rebound.
        if (this.locationsAlerted.get(position) == 1) {
            //IF ALERTED SET IT TO 0 AND UNCHECK THE LOCATION
            this.locationsAlerted.set(position, 0);
            holder.location.setChecked(false);

        } else {
            //IF NOT ALERTED SET IT TO 1 AND CHECK THE LOCATION
            this.locationsAlerted.set(position, 1);
            holder.location.setChecked(true);


        }

    }

    //COUNT
    @Override
    public int getItemCount() {
        return this.ids.size();
    }

    //ON BIND
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //SET THE NAME OF LOCATIONS
        holder.location.setText(locationsNames.get(position));
        //CHECK IT ONLY IF LOCATION ALERTED IS 1
        holder.location.setChecked(this.locationsAlerted.get(position) == 1);
        //SET ITEM CLICK LISTENER
        holder.location.setOnClickListener(view -> toggleLocationAlert(position, holder, view));
    }


    //ON CREATE THE VIEW
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_multiple, parent, false);
        return new ViewHolder(view);
    }

    //ITEM VIEW HOLDER
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //CHECKED TEXT VIEW
        final CheckedTextView location;

        //CONSTRUCTOR
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.location = itemView.findViewById(R.id.checkedTextView1);
        }
    }
}
