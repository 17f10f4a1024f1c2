/*
 * Click handler for a saved-location row. It keeps the view holder rather than a position, so the
 * adapter reads the row's current position only when the click arrives.
 */
package app.adapter;

import android.view.View;

public final class SavedLocationClickListener implements View.OnClickListener {

    public final SavedLocationsAdapter adapter;
    public final SavedLocationsAdapter.SavedLocationViewHolder holder;

    public SavedLocationClickListener(SavedLocationsAdapter savedLocationsAdapter, SavedLocationsAdapter.SavedLocationViewHolder savedLocationViewHolder) {
        this.adapter = savedLocationsAdapter;
        this.holder = savedLocationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SavedLocationsAdapter.handleLocationClick(this.adapter, this.holder, view);
    }
}
