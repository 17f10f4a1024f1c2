/*
 * Lists saved locations, each row showing the location's name above a five-column grid built by
 * SunPredictionLocationsAdapterTT2 for that location's days. Predictions start as null, so the
 * inner grids show loading cells until updateItems supplies the locations and a flat prediction
 * list and redraws every row.
 */
package com.pa.skycandy.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.model.PredictionT;
import com.pa.skycandy.model.UserLocation;

import java.util.List;

public class SunPredictionLocationsAdapterTT1 extends RecyclerView.Adapter<SunPredictionLocationsAdapterTT1.ViewHolder> {
    private final Context context;
    private List<UserLocation> locations;
    private List<PredictionT> sunrisesetPredictions;
    private final boolean singleLocation;

    public SunPredictionLocationsAdapterTT1(Context context, boolean singleLocation, List<UserLocation> locations) {
        super();
        this.context = context;
        this.singleLocation = singleLocation;
        this.locations = locations;
    }

    @Override
    public int getItemCount() {
        // In single-location mode only the first location is shown; otherwise at most three rows
        // appear, even if more locations are given.
        if (singleLocation) {
            return locations.isEmpty() ? 0 : 1;
        } else {
            return Math.min(locations.size(), 3);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bindView();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_sun_prediction_location_t, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces both lists wholesale and rebinds all rows; the prediction list is shared by every
     * row rather than split per location.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(List<UserLocation> locations, List<PredictionT> newPredictions) {
        this.locations = locations;
        sunrisesetPredictions = newPredictions;
        notifyDataSetChanged();
    }
    /**
     * Inner rather than static so that it can read the outer adapter's current locations and
     * predictions at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final RecyclerView sunPredictions;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            sunPredictions = itemView.findViewById(R.id.sunPrdictions);
        }

        /**
         * Builds a fresh layout manager and inner adapter on each bind, passing the row position
         * so the inner adapter can find this location's five entries in the shared list.
         */
        private void bindView() {
            tv_name.setText(locations.get(getAbsoluteAdapterPosition()).getName());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SunPredictionLocationsAdapterTT1.this.context, 5);
            sunPredictions.setLayoutManager(gridLayoutManager);
            SunPredictionLocationsAdapterTT2 sunPredictionLocationsAdapterTT2 = new SunPredictionLocationsAdapterTT2(context, getAbsoluteAdapterPosition() , locations.get(getAbsoluteAdapterPosition()), sunrisesetPredictions);
            sunPredictions.setAdapter(sunPredictionLocationsAdapterTT2);
        }
    }
}
