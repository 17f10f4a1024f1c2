/*
 * Relays clicks to the static CalendarActivity.onCalendarClick with the activity stored at
 * construction and the clicked view, keeping no state beyond that reference.
 */
package app.listeners;

import android.view.View;

import com.pa.skycandy.activity.CalendarActivity;

public final class CalendarClickListener implements View.OnClickListener {
    public final CalendarActivity activity;

    public CalendarClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CalendarActivity.onCalendarClick(activity, view);
    }
}
