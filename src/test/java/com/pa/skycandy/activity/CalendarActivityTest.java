/*
 * Seeds one calendar prediction for 19:00 on the 15th of the current month and opens
 * CalendarActivity from the drawer. It then checks the calendar-disabled snackbar, paging between
 * months by horizontal swipes, and the event list for a tapped day. touch sends single synthetic
 * touch events to the MonthView, and cellOf finds a day's on-screen position from the grid's child
 * views.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.services.kt.CalendarWorker;
import com.sickmartian.calendarview.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    static {
        TestServer.start();
    }

    /**
     * All events of one gesture share the same down time, which ties them into one gesture;
     * recycle returns the event to its pool.
     */
    private static void touch(MonthView v, int action, float x, float y, long down, long at) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** From the drawer: the calendar is off (snackbar), a swipe changes the month, a tapped day lists its stored events. */
    @Test
    public void tappedDayListsItsStoredEvents() {
        Calendar day = Calendar.getInstance();
        // Day 15 exists in every month, so the event always falls in the month shown first.
        day.set(Calendar.DATE, 15);
        day.set(Calendar.HOUR_OF_DAY, 19);
        ArrayList<CalendarWorker.PredictionHolder> holders = new ArrayList<>();
        holders.add(new CalendarWorker.PredictionHolder(day.getTimeInMillis(), 77, false, "2024-01-01", "Sunset 77%", "Lisbon", "38.72", "-9.14"));
        new DbHelper(ApplicationProvider.getApplicationContext()).updateCalendarEvents(holders, new int[0], "Europe/Lisbon", "Lisbon");

        // Reuses the drawer helper from SunPositionActivityTest.
        Intent intent = SunPositionActivityTest.openFromDrawer(R.id.nav_calendar);
        assertEquals(CalendarActivity.class.getName(), intent.getComponent().getClassName());
        CalendarActivity a = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = a.findViewById(R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals(a.getString(R.string.calendar_is_disabled_message), snackbar.getText().toString());

        MonthView month = a.findViewById(R.id.calendar_month);
        // A fixed 700 x 700 size gives known coordinates for the gestures below.
        month.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY));
        month.layout(0, 0, 700, 700);
        TextView desc = a.findViewById(R.id.calendar_month_description);
        String shown = desc.getText().toString();
        long t = SystemClock.uptimeMillis();
        // A right-to-left drag from x 600 to 100, 500 px in 40 ms, must change the month text;
        // only a change is checked, not which way the month moved.
        touch(month, MotionEvent.ACTION_DOWN, 600, 350, t, t);
        touch(month, MotionEvent.ACTION_MOVE, 350, 350, t, t + 20);
        touch(month, MotionEvent.ACTION_UP, 100, 350, t, t + 40);
        assertTrue(!shown.equals(desc.getText().toString()));
        t = SystemClock.uptimeMillis();
        // The reverse drag, from 100 to 600, must bring back the original month's text.
        touch(month, MotionEvent.ACTION_DOWN, 100, 350, t, t);
        touch(month, MotionEvent.ACTION_MOVE, 350, 350, t, t + 20);
        touch(month, MotionEvent.ACTION_UP, 600, 350, t, t + 40);
        assertEquals(shown, desc.getText().toString());

        // Tap the cell of the 15th.
        int[] cell = cellOf(month, 15);
        t = SystemClock.uptimeMillis();
        touch(month, MotionEvent.ACTION_DOWN, cell[0], cell[1], t, t);
        touch(month, MotionEvent.ACTION_UP, cell[0], cell[1], t, t + 50);
        // Lets the tap's handlers fill the event list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView events = a.findViewById(R.id.events_list);
        assertEquals(1, events.getAdapter().getCount());
        // The item's text also serves as the failure message.
        assertTrue(events.getAdapter().getItem(0).toString(), events.getAdapter().getItem(0).toString().startsWith("Sunset 77%"));
    }

    /** Centre of the day's number cell, found through the grid's text views. */
    private static int[] cellOf(MonthView month, int day) {
        // Starts at child 1, so the month view's first child is never searched; each later child
        // is a row of cells whose first child holds the day number.
        for (int r = 1; r < month.getChildCount(); r++) {
            android.view.ViewGroup row = (android.view.ViewGroup) month.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                android.view.ViewGroup cell = (android.view.ViewGroup) row.getChildAt(c);
                // Gives the cell's centre shifted by the row's left edge, and the row's vertical
                // centre; e.g. a cell spanning 200–300 in a row at left 0, top 100, bottom 200
                // gives (250, 150). The first match wins if a number appears twice.
                if (String.valueOf(day).equals(((TextView) cell.getChildAt(0)).getText().toString()))
                    return new int[]{row.getLeft() + (cell.getLeft() + cell.getRight()) / 2, (row.getTop() + row.getBottom()) / 2};
            }
        }
        // No visible cell carries the day's number.
        throw new AssertionError("no cell " + day);
    }
}
