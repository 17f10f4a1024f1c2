/*
 * Carries one place search's address list and query text to the picker fragment's
 * handleSearchResults. Holding both in final fields lets the search run elsewhere and post this
 * Runnable, so the fragment gets the results together with the query that produced them.
 */
package listeners;

import android.location.Address;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

import java.util.List;

/** Hands place-search results to the photo location picker on the UI thread. */
public final class PickLocationResultsTask implements Runnable {
    private final PhotoSpotsPickLocationFragment fragment;
    private final List<Address> addressList;
    private final String query;

    public PickLocationResultsTask(PhotoSpotsPickLocationFragment fragment, List<Address> addressList, String query) {
        this.fragment = fragment;
        this.addressList = addressList;
        this.query = query;
    }

    @Override
    public void run() {
        fragment.handleSearchResults(addressList, query);
    }
}
