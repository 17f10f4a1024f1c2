package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pa.skycandy.fragments.GpsPhotoToolListFragment;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

/**
 * Provides map or list fragment in GPS Photo Tool.
 */
public class GpsPhotoPagerAdapter extends FragmentStateAdapter {
    /**
     * createFragment makes a new instance each time it is called and keeps the latest one, so
     * getFragmentAt returns the live fragments.
     */
    public GpsPhotoToolMapFragment mapFragment = new GpsPhotoToolMapFragment();
    public GpsPhotoToolListFragment listFragment = new GpsPhotoToolListFragment();

    public GpsPhotoPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public Fragment getFragmentAt(int pos) {
        // Position 0 is the map, and every other position gives the list.
        if (pos == 0) {
            return this.mapFragment;
        } else {
            return this.listFragment;
        }
    }

    @Override
    public Fragment createFragment(int pos) {
        if (pos == 0) {
            this.mapFragment = new GpsPhotoToolMapFragment();
            return this.mapFragment;
        } else {
            this.listFragment = new GpsPhotoToolListFragment();
            return this.listFragment;
        }
    }

    @Override
    public int getItemCount() {
        // Always two pages: map and list.
        return 2;
    }
}
