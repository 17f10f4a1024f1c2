/*
 * Stand-in for the calendarview library's MonthView (not served here): a month grid, used from
 * activity_calendar (calendar_month, calendar_month_clone) by CalendarActivity. Written from its
 * calls: setDate(month 1-12, year) shows that month (and drops the views added to days);
 * setFirstDayOfTheWeek(shift) where the week starts `shift` days before Sunday (0 Sunday,
 * 1 Saturday, 6 Monday); setCurrentDay(Calendar) marks today; setSelectedDay(Calendar or
 * DayMetadata) / getSelectedDay(); addViewToDayInCurrentMonth(day, view) puts a view into that day's
 * cell (a view with no background is shown as a small marker in the accent colour);
 * onSingleTapUp(event) selects nothing itself but tells the DaySelectionListener which day was
 * tapped (onTapEnded); a long press gives onLongClick. Cells of other months stay empty.
 */
package com.sickmartian.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class MonthView extends CalendarView {

    private static final int ROWS = 6;

    private int month;
    private int year;
    private int firstDayShift;
    private DayMetadata currentDay;
    private DayMetadata selectedDay;
    private final LinearLayout header;
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    /** cells[row * 7 + column]; each holds the day number and a strip for added views. */
    private final LinearLayout[] cells = new LinearLayout[ROWS * 7];
    /** The day of month shown in each cell, or 0 for a cell outside the month. */
    private final int[] cellDays = new int[ROWS * 7];
    private final GestureDetector gestures;
    private int defaultTextColor = Color.DKGRAY;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int r = 0; r < ROWS; r++) {
            rows[r] = new LinearLayout(context);
            addView(rows[r], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < 7; c++) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                TextView number = new TextView(context);
                number.setGravity(Gravity.CENTER);
                defaultTextColor = number.getCurrentTextColor();
                cell.addView(number, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                LinearLayout extras = new LinearLayout(context);
                extras.setOrientation(HORIZONTAL);
                extras.setGravity(Gravity.CENTER);
                cell.addView(extras, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                rows[r].addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                cells[r * 7 + c] = cell;
            }
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return MonthView.this.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                DayMetadata day = dayAt(e.getX(), e.getY());
                if (day != null && daySelectionListener != null) daySelectionListener.onLongClick(MonthView.this, day);
            }
        });
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        render();
    }

    /** Shows the month (1-12) of the year; views added to days are dropped. */
    public void setDate(int month, int year) {
        if (month < 1 || month > 12) throw new IllegalArgumentException("month must be 1-12: " + month);
        this.month = month;
        this.year = year;
        render();
    }

    /** The week starts this many days before Sunday: 0 Sunday, 1 Saturday, ... 6 Monday. */
    public void setFirstDayOfTheWeek(int shift) {
        this.firstDayShift = ((shift % 7) + 7) % 7;
        render();
    }

    public void setCurrentDay(Calendar calendar) {
        this.currentDay = calendar == null ? null : DayMetadata.fromCalendar(calendar);
        decorate();
    }

    public void setSelectedDay(Calendar calendar) {
        this.selectedDay = calendar == null ? null : DayMetadata.fromCalendar(calendar);
        decorate();
    }

    public void setSelectedDay(DayMetadata day) {
        this.selectedDay = day;
        decorate();
    }

    public DayMetadata getSelectedDay() {
        return selectedDay;
    }

    /** Puts the view into the cell of that day of the shown month. */
    public void addViewToDayInCurrentMonth(int day, View view) {
        for (int i = 0; i < cells.length; i++) {
            if (cellDays[i] == day) {
                if (view.getBackground() == null) {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(accentColor());
                    view.setBackground(dot);
                }
                int size = dp(6);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(dp(1), dp(1), dp(1), dp(1));
                ((LinearLayout) cells[i].getChildAt(1)).addView(view, lp);
                return;
            }
        }
        throw new IllegalArgumentException("No day " + day + " in " + month + "/" + year);
    }

    /** Tells the listener which day of the shown month is under the tap; false when none is. */
    public boolean onSingleTapUp(MotionEvent e) {
        DayMetadata day = dayAt(e.getX(), e.getY());
        if (day == null) return false;
        if (daySelectionListener != null) daySelectionListener.onTapEnded(this, day);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** The day whose cell holds the point (view coordinates), or null. */
    private DayMetadata dayAt(float x, float y) {
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = rows[r];
            if (y < row.getTop() || y >= row.getBottom()) continue;
            for (int c = 0; c < 7; c++) {
                View cell = cells[r * 7 + c];
                float cx = x - row.getLeft();
                if (cx >= cell.getLeft() && cx < cell.getRight()) {
                    int d = cellDays[r * 7 + c];
                    return d == 0 ? null : new DayMetadata(year, month, d);
                }
            }
        }
        return null;
    }

    private int firstDayOfWeek() {
        // Calendar.SUNDAY = 1 ... SATURDAY = 7; shift days before Sunday
        return ((Calendar.SUNDAY - 1 - firstDayShift + 7) % 7) + 1;
    }

    private void render() {
        int first = firstDayOfWeek();
        header.removeAllViews();
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int c = 0; c < 7; c++) {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER);
            t.setText(names[((first - 1 + c) % 7) + 1]);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int d = i - offset + 1;
            cellDays[i] = d >= 1 && d <= days ? d : 0;
            ((TextView) cells[i].getChildAt(0)).setText(cellDays[i] == 0 ? "" : String.valueOf(cellDays[i]));
            ((LinearLayout) cells[i].getChildAt(1)).removeAllViews();
        }
        decorate();
    }

    /** Marks today (bold, accent colour) and the selected day (tinted cell). */
    private void decorate() {
        for (int i = 0; i < cells.length; i++) {
            int d = cellDays[i];
            DayMetadata day = d == 0 ? null : new DayMetadata(year, month, d);
            TextView number = (TextView) cells[i].getChildAt(0);
            boolean today = day != null && day.equals(currentDay);
            number.setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            number.setTextColor(today ? accentColor() : defaultTextColor);
            boolean selected = day != null && day.equals(selectedDay);
            cells[i].setBackgroundColor(selected ? (accentColor() & 0x00FFFFFF) | 0x40000000 : Color.TRANSPARENT);
            cells[i].setSelected(selected);
        }
    }

    private int accentColor() {
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return tv.data;
        }
        return 0xFF2196F3;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
