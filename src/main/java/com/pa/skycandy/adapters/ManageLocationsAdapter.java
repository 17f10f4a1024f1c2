package com.pa.skycandy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.model.UserLocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * RecyclerView adapter for managing user locations.
 * Handles location selection with a maximum limit of 3 items.
 */
public class ManageLocationsAdapter extends RecyclerView.Adapter<ManageLocationsAdapter.ViewHolder> {

    // Adapter data
    private final Context context;
    /**
     * Rows are built from this list. Selection is tracked separately, by id.
     */
    private final List<UserLocation> locations;
    /**
     * FIFO queue holding at most 3 locations, oldest at the head.
     */
    private final Queue<UserLocation> selectedLocations;

    /**
     * Creates adapter with location list and initial selections.
     *
     * @param context Context used to inflate item views
     * @param locations Complete list of available locations
     * @param selectedLocations Initially selected locations
     */
    public ManageLocationsAdapter(Context context, List<UserLocation> locations,
            List<UserLocation> selectedLocations) {
        this.context = context;
        this.locations = locations;
        // Copied, so clicks never change the caller's list.
        this.selectedLocations = new LinkedList<>(selectedLocations);
    }

    /**
     * Checks if a location is currently selected.
     *
     * @param l Location to check
     * @return true if location is selected, false otherwise
     */
    private boolean isLocationSelected(UserLocation l) {
        boolean result = false;
        for (UserLocation loc : selectedLocations) {
            // Compared by getId, so a different instance with the same id still counts as
            // selected.
            if (loc.getId() == l.getId()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns total number of locations.
     *
     * @return Count of available locations
     */
    @Override
    public int getItemCount() {
        return locations.size();
    }

    /**
     * Returns list of currently selected locations.
     *
     * @return New list with selected locations
     */
    public List<UserLocation> getSelectedLocations() {
        // A copy in selection order, oldest first. Changing it does not affect the adapter.
        return new ArrayList<>(selectedLocations);
    }

    /**
     * Binds data to ViewHolder at specified position.
     *
     * @param holder ViewHolder to populate
     * @param position Adapter position of item
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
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
        LayoutInflater inflater = LayoutInflater.from(context);
        View cell = inflater.inflate(R.layout.item_selectable_text, parent, false);
        return new ViewHolder(cell);
    }

    /**
     * ViewHolder for location items.
     * Handles selection state and click events.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // UI Components
        private final RelativeLayout container;
        private final TextView text;
        private final ImageView check;
        private final View divider;

        /**
         * Initializes ViewHolder with item view.
         *
         * @param view Item view to bind
         */
        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rl_container);
            text = view.findViewById(R.id.tv_text);
            check = view.findViewById(R.id.iv_check);
            divider = view.findViewById(R.id.divider);
        }

        // Click handler for location selection/deselection
        private void handleLocationClick(UserLocation l, int pos, View view) {
            if (!isLocationSelected(l)) {
                selectedLocations.add(l);
                // Adding a fourth location evicts the oldest one. For example, [A,B,C] plus D
                // becomes [B,C,D]. The clicked row and the evicted row are notified.
                if (selectedLocations.size() > 3) {
                    UserLocation evicted = selectedLocations.remove();
                    for (int i = 0; i < locations.size(); i++) {
                        if (locations.get(i).getId() == evicted.getId()) {
                            notifyItemChanged(i);
                        }
                    }
                }
            } else {
                // remove(Object) relies on equals, so the stored instance with a matching id is
                // found first. If several match, the last one is removed.
                UserLocation toRemove = null;
                for (UserLocation loc : selectedLocations) {
                    if (loc.getId() == l.getId()) {
                        toRemove = loc;
                    }
                }
                selectedLocations.remove(toRemove);
            }
            notifyItemChanged(pos);
        }

        // Binds data to UI components
        public void bind(int pos) {
            UserLocation l = locations.get(pos);

            text.setText(l.getName());
            // The first row has no divider above it.
            divider.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
            check.setVisibility(isLocationSelected(l)
                    ? View.VISIBLE
                    : View.INVISIBLE
            );
            container.setOnClickListener(view -> handleLocationClick(l, pos, view));
        }
    }
}
