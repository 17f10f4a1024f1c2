/*
 * Implements LocationSearcher.ListCallback by handing each result list, with the captured
 * activity, to the static CommunityLocationActivityT.dispatchAddressResults.
 */
package app.listeners;

import com.pa.skycandy.activity.CommunityLocationActivityT;

import java.util.List;

import api.LocationSearcher;

public final class CommunityListCallback implements LocationSearcher.ListCallback {
    public final CommunityLocationActivityT activity;

    public CommunityListCallback(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List list) {
        // The raw, unchecked list goes through exactly as received; no copy is made here.
        CommunityLocationActivityT.dispatchAddressResults(activity, list);
    }
}
