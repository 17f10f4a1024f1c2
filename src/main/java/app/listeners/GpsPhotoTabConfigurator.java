/*
 * Gives TabLayoutMediator a strategy that defers each tab's setup to the static
 * GpsPhotoToolActivityFc.configureTab, passing the captured activity.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;

public final class GpsPhotoTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final GpsPhotoToolActivityFc activity;

    public GpsPhotoTabConfigurator(GpsPhotoToolActivityFc activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // i is the tab's zero-based position as supplied by the mediator, e.g. 0 for the first
        // tab.
        GpsPhotoToolActivityFc.configureTab(activity, tab, i);
    }
}
