package com.pa.skycandy.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pa.skycandy.fragments.GpsPhotoToolListFragment;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

/**
 * Two pages: 0 is the map and 1 is the list. createFragment makes a new instance each time it is
 * called and keeps the latest one for getItem. A re-created activity's pager restores its pages
 * without createFragment, under the tags "f0" and "f1", and getItem then returns those.
 */
public class GpsPhotoToolViewPagerAdapterT extends FragmentStateAdapter {
    GpsPhotoToolMapFragment mapFragment = new GpsPhotoToolMapFragment();
    GpsPhotoToolListFragment listFragment = new GpsPhotoToolListFragment();
    private final FragmentManager fragmentManager;
    
    public GpsPhotoToolViewPagerAdapterT(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }
    
    @Override
    @NonNull
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                mapFragment = new GpsPhotoToolMapFragment();
                return mapFragment;
            // Any position other than 0 falls through to the list fragment.
            case 1:
            default:
                listFragment = new GpsPhotoToolListFragment();
                return listFragment;
        }
    }
    
    /**
     * Gives callers the instances that the pager shows.
     */
    public Fragment getItem(int position) {
        Fragment restored = fragmentManager.findFragmentByTag("f" + getItemId(position));
        if (restored != null) {
            return restored;
        }
        switch (position) {
            case 0:
                return mapFragment;
            case 1:
            default:
                return listFragment;
        }
    }
    
    @Override
    public int getItemCount() {
        // Must match the number of cases handled above.
        return 2;
    }
}
