/*
 * Click listener for the search UI that bundles the activity, the AutoCompleteTextView, the
 * SearchView and its MenuItem. Every click forwards all four, plus the clicked view, to
 * PhotoSpotsPickLocationActivity.onSearchClick, so the handler can act on the whole search widget
 * group.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.pa.skycandy.activity.PhotoSpotsPickLocationActivity;

public final class PhotoSpotsSearchClickListener implements View.OnClickListener {
    public final PhotoSpotsPickLocationActivity activity;
    public final AutoCompleteTextView autoCompleteTextView;
    public final SearchView searchView;
    /**
     * The menu item hosting the search view, captured so the handler can reach it without looking
     * it up again.
     */
    public final MenuItem menuItem;

    public PhotoSpotsSearchClickListener(PhotoSpotsPickLocationActivity activity, AutoCompleteTextView autoCompleteTextView, SearchView searchView, MenuItem menuItem) {
        this.activity = activity;
        this.autoCompleteTextView = autoCompleteTextView;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        PhotoSpotsPickLocationActivity.onSearchClick(this.activity, this.autoCompleteTextView, this.searchView, this.menuItem, view);
    }
}
