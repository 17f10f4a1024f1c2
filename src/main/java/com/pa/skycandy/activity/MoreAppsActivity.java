/*
 * Shows a screen whose content is a MoreAppsFragment placed in the layout's more_apps_container.
 */
package com.pa.skycandy.activity;

import android.os.Bundle;

import com.pa.skycandy.R;
import com.pa.skycandy.fragments.MoreAppsFragment;

public class MoreAppsActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        // After a restore, the fragment manager re-creates the earlier fragment, so adding another
        // one here would stack a duplicate.
        if (savedInstanceState != null) return;

        MoreAppsFragment moreAppsFragment = new MoreAppsFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.more_apps_container, moreAppsFragment)
                .commit();
    }
}
