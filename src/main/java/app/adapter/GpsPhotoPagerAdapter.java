package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pa.skycandy.fragments.GpsPhotoToolListFragment;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;

/**
 * Provides map or list fragment in GPS Photo Tool.
 */
public class GpsPhotoPagerAdapter extends FragmentStateAdapter {
    /**
     * createFragment makes a new instance each time it is called and keeps the latest one, so
     * getFragmentAt returns the live fragments. A re-created activity's pager restores its pages
     * without createFragment, under the tags "f0" and "f1", and getFragmentAt then returns those.
     */
    public GpsPhotoToolMapFragment mapFragment = new GpsPhotoToolMapFragment();
    public GpsPhotoToolListFragment listFragment = new GpsPhotoToolListFragment();

    private final FragmentManager fragmentManager;

    public GpsPhotoPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public Fragment getFragmentAt(int pos) {
        Fragment restored = fragmentManager.findFragmentByTag("f" + getItemId(pos));
        if (restored != null) {
            return restored;
        }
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
