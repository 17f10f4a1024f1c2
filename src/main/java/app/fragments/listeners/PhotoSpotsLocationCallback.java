/*
 * LocationSearcher list callback that remembers the query it was created for. It hands that query,
 * with the returned result list, to the fragment's static invokeShowSearchResults.
 */
package app.fragments.listeners;

import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

import java.util.List;

import api.LocationSearcher;

public final class PhotoSpotsLocationCallback implements LocationSearcher.ListCallback {
   public final PhotoSpotsPickLocationFragment fragment;
   public final String query;

   public PhotoSpotsLocationCallback(PhotoSpotsPickLocationFragment fragment, String query) {
      this.fragment = fragment;
      this.query = query;
   }

   @Override
   public final void onResult(List results) {
      PhotoSpotsPickLocationFragment.invokeShowSearchResults(this.fragment, this.query, results);
   }
}
