package com.pa.skycandy.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pa.skycandy.fragments.GpsPhotoToolListFragment;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

/**
 * Two pages: 0 is the map and 1 is the list. createFragment makes a new instance each time it is
 * called and keeps the latest one for getItem.
 */
public class GpsPhotoToolViewPagerAdapterT extends FragmentStateAdapter {
    GpsPhotoToolMapFragment mapFragment = new GpsPhotoToolMapFragment();
    GpsPhotoToolListFragment listFragment = new GpsPhotoToolListFragment();
    
    public GpsPhotoToolViewPagerAdapterT(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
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
     * Gives callers the same instances that createFragment hands out.
     */
    public Fragment getItem(int position) {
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
