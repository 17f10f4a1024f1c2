/*
 * Runnable carrying an activity and a list captured at construction. When run, it passes both to
 * CommunityLocationActivityT.dispatchAddressList.
 */
package app.listeners;

import com.pa.skycandy.activity.CommunityLocationActivityT;

import java.util.List;

public final class CommunityLocationAddressListListener implements Runnable {
    public final CommunityLocationActivityT activity;
    /**
     * Stored as given; each run passes this same reference.
     */
    public final List list;

    public CommunityLocationAddressListListener(CommunityLocationActivityT activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        CommunityLocationActivityT.dispatchAddressList(this.activity, this.list);
    }
}
