/*
 * Packages the arguments for one calendar event operation as a Runnable so it can be executed
 * later. run hands every captured field to CalendarWorker.handleCalendarEvent and adds no logic of
 * its own.
 */
package app.background;

import com.pa.skycandy.services.kt.CalendarWorker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public final class CalendarTask implements Runnable {

    public final String title;
    public final String description;
    public final String location;
    public final int reminderMinutes;
    public final ArrayList reminders;
    public final CalendarWorker.CalendarResultCallback callback;
    public final long startMillis;
    public final CalendarWorker worker;
    public final String eventId;
    public final Calendar startTime;
    public final TimeZone timeZone;

    /**
     * Fields are stored as given, with no null or range checks. reminders keeps a reference to the
     * caller's list, so later changes to that list are seen when run executes.
     */
    public CalendarTask(String title, String description, String location, int reminderMinutes, ArrayList reminders, CalendarWorker.CalendarResultCallback callback, long startMillis, CalendarWorker worker, String eventId, Calendar startTime, TimeZone timeZone) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.reminderMinutes = reminderMinutes;
        this.reminders = reminders;
        this.callback = callback;
        this.startMillis = startMillis;
        this.worker = worker;
        this.eventId = eventId;
        this.startTime = startTime;
        this.timeZone = timeZone;
    }

    @Override
    public final void run() {
        // The argument order must match handleCalendarEvent's parameters. Neighbours such as the
        // three Strings share a type, so a swap would still compile.
        CalendarWorker.handleCalendarEvent(this.title, this.description, this.location, this.reminderMinutes, this.reminders, this.callback, this.startMillis, this.worker, this.eventId, this.startTime, this.timeZone);
    }
}
