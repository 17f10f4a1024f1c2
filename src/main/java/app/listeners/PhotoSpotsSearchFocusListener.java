/*
 * Focus listener for the search UI that bundles the activity, the AutoCompleteTextView, the
 * SearchView and its MenuItem. Every focus change forwards them, with the view and the new focus
 * state, to PhotoSpotsPickLocationActivity.onSearchFocusChange.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.pa.skycandy.activity.PhotoSpotsPickLocationActivity;

public final class PhotoSpotsSearchFocusListener implements View.OnFocusChangeListener {
    public final PhotoSpotsPickLocationActivity activity;
    public final AutoCompleteTextView autoCompleteTextView;
    public final SearchView searchView;
    public final MenuItem menuItem;

    public PhotoSpotsSearchFocusListener(PhotoSpotsPickLocationActivity activity, AutoCompleteTextView autoCompleteTextView, SearchView searchView, MenuItem menuItem) {
        this.activity = activity;
        this.autoCompleteTextView = autoCompleteTextView;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }

    /**
     * hasFocus is true when the view gains focus and false when it loses it; it is passed through
     * so the handler can react to either direction.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PhotoSpotsPickLocationActivity.onSearchFocusChange(this.activity, this.autoCompleteTextView, this.searchView, this.menuItem, view, hasFocus);
    }
}
