/*
 * Stores one notification timing through DbHelper, opens the alarm-timing screen from
 * MainActivity's drawer, and checks that its list shows exactly that row. openFromDrawer is
 * package-visible and returns the intent that the drawer selection started.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.model.NotificationTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmTimingInfoTest {
    static {
        // Runs when the class loads, before any activity class reads its base URL.
        TestServer.start();
    }

    static Intent openFromDrawer(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        // Returns null if the selection started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDrawerListsTheStoredAlarmTimings() {
        DbHelper db = new DbHelper(ApplicationProvider.getApplicationContext());
        db.saveNotificationTimings(new NotificationTime("Lisbon", "1700000000000", 0), false);
        // Closed before the screen opens, so the screen reads the row through its own database
        // connection.
        db.close();

        Intent intent = openFromDrawer(R.id.nav_alarm_timing);
        AlarmTimingInfo timing = Robolectric.buildActivity(AlarmTimingInfo.class, intent).setup().get();
        RecyclerView list = timing.findViewById(R.id.timerAlarmRv);
        // RecyclerView creates view holders only after measure and layout; without them,
        // findViewHolderForAdapterPosition would have no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Runs posted adapter work before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notName);
        assertEquals("Lisbon", name.getText().toString());
    }
}
