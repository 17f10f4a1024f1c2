/*
 * Tests the more-apps screen opened from the main drawer. Tapping the first of its seven entries
 * must start a view intent for the NAL_fc_link address. Recreating the screen must leave exactly
 * one list in its container.
 */
package com.pa.skycandy.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.activity.MoreAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsFragmentTest {
    static {
        // Runs once, when the class loads, before any test in it.
        TestServer.start();
    }

    @Test
    public void aTapOnAnAppOpensItsLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the drawer item directly rather than clicking it, which starts the more-apps
        // screen.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_more_apps));
        Intent intent = shadowOf(main).getNextStartedActivity();
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        // Idling lets the screen's fragment and list adapter be set up before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = more.findViewById(R.id.more_apps_list);
        list.measure(0, 0);
        // Measuring and laying out the list creates its child views, without which getChildAt(0)
        // has nothing to click.
        list.layout(0, 0, 1000, 4000);
        // The adapter must hold seven entries.
        assertEquals(7, list.getAdapter().getCount());
        list.getChildAt(0).performClick();

        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping the first entry starts a view intent whose data is the NAL_fc_link string.
        assertEquals(more.getString(R.string.NAL_fc_link), open.getDataString());
    }

    /** A recreated screen (a rotation) keeps one list, not the restored one plus a new one. */
    @Test
    public void recreatingTheScreenKeepsOneList() {
        // Recreate runs after setup, so a saved state is restored before the screen adds its list
        // again.
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One child means the restored list was not kept beside a new one.
        assertEquals(1, ((android.view.ViewGroup) more.findViewById(R.id.more_apps_container)).getChildCount());
    }
}
