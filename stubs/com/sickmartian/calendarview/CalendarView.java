/*
 * Stand-in for the calendarview library's CalendarView (not served here), the base of MonthView.
 * Written from CalendarActivity: the nested DayMetadata (year, 1-based month, day) and
 * DaySelectionListener (onTapEnded on a tap on a day, onLongClick on a long press), set with
 * setDaySelectedListener.
 */
package com.sickmartian.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Calendar;

public abstract class CalendarView extends LinearLayout {

    protected DaySelectionListener daySelectionListener;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDaySelectedListener(DaySelectionListener listener) {
        this.daySelectionListener = listener;
    }

    public interface DaySelectionListener {
        void onTapEnded(@NonNull CalendarView calendarView, DayMetadata dayMetadata);

        void onLongClick(@NonNull CalendarView calendarView, DayMetadata dayMetadata);
    }

    /** One day: year, month 1-12, day of month. */
    public static class DayMetadata {
        private final int year;
        private final int month;
        private final int day;

        public DayMetadata(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** The calendar's date (its month is 0-based, as Calendar's). */
        public static DayMetadata fromCalendar(Calendar calendar) {
            return new DayMetadata(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE));
        }

        public int getYear() {
            return year;
        }

        /** 1 = January ... 12 = December. */
        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DayMetadata)) return false;
            DayMetadata d = (DayMetadata) o;
            return d.year == year && d.month == month && d.day == day;
        }

        @Override
        public int hashCode() {
            return (year * 13 + month) * 32 + day;
        }

        @Override
        public String toString() {
            return year + "-" + month + "-" + day;
        }
    }
}
