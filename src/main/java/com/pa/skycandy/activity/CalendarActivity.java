/*
 * Shows a month grid of events read through DbHelper, marks the days that have stored events and
 * lists the events of the tapped day. The pair mMonth and mYear is the shared state. Swipes change
 * it through the static accessors, and setDate redraws the grid, label and markers from it. A
 * second, normally hidden grid shows the outgoing month while both grids animate, giving a slide
 * effect. On each resume, an indefinite snackbar appears if the calendar preference is off.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.R;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.sickmartian.calendarview.CalendarView;
import com.sickmartian.calendarview.MonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarActivity extends AppCompatActivity
{
	private static final int FIRST_DAY_OF_WEEK = 6;
	MonthView mCalendarView;
	TextView monthDesc;
	private int mYear;
	/**
	 * mMonth holds 1 to 12, one more than Calendar.MONTH. Every comparison and rollover below
	 * depends on that.
	 */
	private int mMonth;
	ListView eventsList;
	private Snackbar snackbar;
	private UtilityWithContext utilityWithContext;
	
	/**
	 * These static helpers take the activity explicitly. The swipe listener uses them to read and
	 * change the shown month and to redraw.
	 */
	public static int getMonth(CalendarActivity activity)
	{
		return activity.mMonth;
	}
	
	public static int getYear(CalendarActivity activity)
	{
		return activity.mYear;
	}
	
	public static void setMonth(CalendarActivity activity, int m)
	{
		activity.mMonth = m;
	}
	
	public static void setYear(CalendarActivity activity, int y)
	{
		activity.mYear = y;
	}
	
	public static void refreshDate(CalendarActivity activity)
	{
		activity.setDate();
	}
	
	public static void showListEventsForDay(CalendarActivity activity, long dayMillis)
	{
		activity.setListEvents(dayMillis);
	}
	
	/**
	 * Creates one UtilityWithContext the first time it is needed and reuses it for every event
	 * line after that.
	 */
	private UtilityWithContext initUtilityWithContext()
	{
		if (utilityWithContext == null)
			utilityWithContext = new UtilityWithContext();
		return utilityWithContext;
	}
	
	/**
	 * Weeks start on Monday, and a first week of only one day still counts as week 1.
	 */
	private Calendar getCalendar()
	{
		final Calendar c = Calendar.getInstance();
		c.setMinimalDaysInFirstWeek(1);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		return c;
	}
	
	/**
	 * Must run after every change to mMonth or mYear. The label reads, for example, "3 / 2024",
	 * today is marked, and the event markers are added again.
	 */
	private void setDate()
	{
		mCalendarView.setDate(mMonth, mYear);
		String date = mMonth + " / " + mYear;
		monthDesc.setText(date);
		mCalendarView.setCurrentDay(getCalendar());
		setEventsDays();
	}
	
	/**
	 * Reads the timestamp of every event day. For each one in the shown month it adds an empty
	 * View to that day as a marker. Example: a timestamp in March has Calendar.MONTH 2, plus 1
	 * gives 3, which matches mMonth 3. Days in other months or years are skipped.
	 */
	private void setEventsDays()
	{
		DbHelper dbHelper = new DbHelper(this);
		ArrayList<Long> days = dbHelper.getEventsDays();
		// The helper is closed as soon as the list is read, because the list lives in memory.
		dbHelper.close();
		for (long l : days)
		{
			Calendar curCal = Calendar.getInstance();
			curCal.setTimeInMillis(l);
			if ((curCal.get(Calendar.MONTH) + 1) == mMonth
				&& curCal.get(Calendar.YEAR) == mYear)
			{
				View v = new View(CalendarActivity.this);
				mCalendarView.addViewToDayInCurrentMonth(curCal.get(Calendar.DATE), v);
			}
		}
	}
	
	/**
	 * Builds one three-line string per event of the given day: the title, the description, and the
	 * date and time in the default time zone. The list then shows only those strings.
	 */
	@SuppressLint("Range")
	private void setListEvents(long dayMillis)
	{
		DbHelper dbHelper = new DbHelper(this);
		Cursor eventsCursor = dbHelper.getDaysEvents(dayMillis);
		ArrayList<String> eventsStringList = new ArrayList<>();
		Calendar c = getCalendar();
		while(eventsCursor.moveToNext())
		{
			// event_date is stored as text holding epoch milliseconds and is parsed back into c. A
			// value that is not a number throws NumberFormatException.
			c.setTimeInMillis(Long.parseLong(eventsCursor.getString(
				eventsCursor.getColumnIndex("event_date"))));
			eventsStringList.add(
				eventsCursor.getString(
					eventsCursor.getColumnIndex("title")
				)
					+ "\r\n" +
					getString(R.string.calendar_event_name) +
					" " +
					eventsCursor.getString(
						eventsCursor.getColumnIndex("description")
					)
					+ "\r\n" +
					getString(R.string.calendar_event_time)
					+ " " +
					initUtilityWithContext().printMidtDate(this, c, TimeZone.getDefault()) + "  " +
					initUtilityWithContext().printTime(this, c, TimeZone.getDefault()));
		}
		// A new adapter is set on every call, so the list only ever shows the most recently chosen
		// day.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
			this,
			R.layout.simple_list_item_multiple_lines,
			eventsStringList
		);
		eventsList.setAdapter(arrayAdapter);
		// The cursor is closed only after every row has been read; the adapter keeps its own list
		// of strings.
		eventsCursor.close();
		dbHelper.close();
	}
	
	/* Click anywhere outside a focused text field to hide the keyboard */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Acts only on touch-down. Raw coordinates are screen-based, like getGlobalVisibleRect, so
		// the two compare in the same space. The event still goes on to super, so the touch
		// reaches its target.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			if (v instanceof EditText)
			{
				Rect outRect = new Rect();
				v.getGlobalVisibleRect(outRect);
				if (!outRect.contains((int)event.getRawX(), (int)event.getRawY()))
				{
					v.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		Calendar now = Calendar.getInstance();
		mYear = now.get(Calendar.YEAR);
		mMonth = now.get(Calendar.MONTH) + 1; //because list values is 0-11 ,month actual: 1-12,want to show actual month
		mCalendarView = findViewById(R.id.calendar_month);
		monthDesc = findViewById(R.id.calendar_month_description);
		eventsList = findViewById(R.id.events_list);
		eventsList.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
		setDate();
		//calendar settings
		mCalendarView.setFirstDayOfTheWeek(FIRST_DAY_OF_WEEK);
		mCalendarView.setCurrentDay(getCalendar());
		mCalendarView.setSelectedDay(getCalendar());
		// Reads back the day just selected (today) and rebuilds a Calendar from it. The view's
		// month is 1-based, so 1 is subtracted. The time of day stays at now, and that value in
		// milliseconds goes to getDaysEvents.
		CalendarView.DayMetadata selectedDay = mCalendarView.getSelectedDay();
		final Calendar calSelected = Calendar.getInstance();
		calSelected.set(Calendar.DATE, selectedDay.getDay());
		calSelected.set(Calendar.MONTH, selectedDay.getMonth() - 1);
		calSelected.set(Calendar.YEAR, selectedDay.getYear());
		setListEvents(calSelected.getTimeInMillis());
		// A tap selects the day and lists its events; a long press does nothing.
		mCalendarView.setDaySelectedListener(new CalendarView.DaySelectionListener()
		{
			@Override
			public void onTapEnded(@NonNull CalendarView calendarView, CalendarView.DayMetadata dayMetadata)
			{
				mCalendarView.setSelectedDay(dayMetadata);
				final Calendar calSelected = Calendar.getInstance();
				calSelected.set(Calendar.DATE, dayMetadata.getDay());
				calSelected.set(Calendar.MONTH, dayMetadata.getMonth() - 1);
				calSelected.set(Calendar.YEAR, dayMetadata.getYear());
				showListEventsForDay(CalendarActivity.this ,calSelected.getTimeInMillis());
			}
			
			@Override
			public void onLongClick(@NonNull CalendarView calendarView, CalendarView.DayMetadata dayMetadata)
			{
			}
		});
		// This listener receives every touch on the grid, so taps reach the grid only through
		// GestureListener.onSingleTapUp.
		mCalendarView.setOnTouchListener(new CalendarActivity.OnSwipeMonthListener(this));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(snackbar != null) {
			snackbar.dismiss();
		}
		boolean isCalendarEnabled = PreferenceManager.getDefaultSharedPreferences(this)
			.getBoolean(getString(R.string.NAL_pref_calendar_key), false);
		if( !isCalendarEnabled )
		{
			snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.calendar_is_disabled_message), Snackbar.LENGTH_INDEFINITE);
			TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
			textView.setMaxLines(10);
			View.OnClickListener snackbarAction = this::dismissSnackbar;
			snackbar.setAction(getString(R.string.dismiss), snackbarAction)
				.setActionTextColor(ContextCompat.getColor(this, R.color.colorSecondary))
				.show();
		}
	}
	
	private void dismissSnackbar(View view)
	{
		snackbar.dismiss();
	}
	
	/**
	 * Sends touches on the grid through a GestureDetector. A clear horizontal fling moves one
	 * month with a slide animation; taps are passed back to the month view.
	 */
	public class OnSwipeMonthListener implements View.OnTouchListener
	{
		
		private final GestureDetector gestureDetector;
		final MonthView calendarViewClone;
		final Animation exitToRight;
		final Animation exitToLeft;
		final Animation enterFromRight;
		final Animation enterFromLeft;
		
		// Tracks whether a fling happened so it is not also handled as a tap
		public final class GestureListener extends GestureDetector.SimpleOnGestureListener
		{
			
			/**
			 * The distance is in pixels and the velocity in pixels per second, and a fling must
			 * exceed both. For example, 150 px at 80 px/s is ignored.
			 */
			private static final int SWIPE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;
			private boolean swiping;
			
			@Override
			public boolean onDown(@NonNull MotionEvent e)
			{
				// Returning true from onDown makes the detector deliver the rest of the gesture;
				// the flag is reset for each new touch.
				swiping = false;
				return true;
			}
			
			@Override
			public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY)
			{
				this.swiping = false;
				try
				{
					float diffY = e2.getY() - e1.getY();
					float diffX = e2.getX() - e1.getX();
					// Only flings that are mostly horizontal count. Such a fling sets swiping and
					// returns true even when it is under the thresholds, so the month stays the
					// same. Example: diffX -150, diffY 20 and velocityX -400 is a left swipe and
					// shows the next month.
					if (Math.abs(diffX) > Math.abs(diffY))
					{
						if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
						{
							// A positive diffX means the finger moved right, which goes back one
							// month.
							if (diffX > 0.0)
							{
								onSwipeRight();
							}
							else
							{
								onSwipeLeft();
							}
						}
						this.swiping = true;
					}
				}
				catch (Exception exception)
				{
					// Any exception is logged, and the method returns the flag as it stood when
					// the exception happened.
					Log.e("CalAct1","GestureListener:" + exception.getLocalizedMessage());
				}
				return this.swiping;
			}
			
			@Override
			public boolean onSingleTapUp(@NonNull MotionEvent e)
			{
				// Taps are forwarded by hand because onTouch consumes all touch events on the
				// grid.
				if( !swiping )
					mCalendarView.onSingleTapUp(e);
				return true;
			}
		}
		
		public OnSwipeMonthListener(Context ctx)
		{
			gestureDetector = new GestureDetector(ctx, new GestureListener());
			// The clone is a second MonthView from the layout. Both exit animations hide it when
			// they end, so it is visible only during a transition.
			calendarViewClone = CalendarActivity.this.findViewById(R.id.calendar_month_clone);
			exitToRight = AnimationUtils.loadAnimation(ctx, R.anim.exit_to_right);
			exitToLeft = AnimationUtils.loadAnimation(ctx, R.anim.exit_to_left);
			enterFromRight = android.view.animation.AnimationUtils.loadAnimation(ctx, R.anim.enter_from_right);
			enterFromLeft = AnimationUtils.loadAnimation(ctx, R.anim.enter_from_left);
			Animation.AnimationListener swipeAnimationListener = new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation) { }
				
				@Override
				public void onAnimationEnd(Animation animation)
				{
					calendarViewClone.setVisibility(View.GONE);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) { }
			};
			exitToLeft.setAnimationListener(swipeAnimationListener);
			exitToRight.setAnimationListener(swipeAnimationListener);
		}
		
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return gestureDetector.onTouchEvent(event);
		}
		
		public void onSwipeRight()
		{
			
			// The clone is drawn with the month being left and slides out, while the real grid,
			// already moved to the new month, slides in.
			calendarViewClone.setDate(getMonth(CalendarActivity.this), getYear(CalendarActivity.this));
			calendarViewClone.setCurrentDay(Calendar.getInstance());
			calendarViewClone.setVisibility(View.VISIBLE);
			calendarViewClone.startAnimation(exitToRight);
			
			// Going back from month 1 gives 0, which becomes 12 of the previous year; for example,
			// 1/2024 becomes 12/2023.
			setMonth(CalendarActivity.this, getMonth(CalendarActivity.this) - 1);
			if (getMonth(CalendarActivity.this) == 0)
			{
				setMonth(CalendarActivity.this, 12);
				setYear(CalendarActivity.this, getYear(CalendarActivity.this) - 1);
			}
			mCalendarView.startAnimation(enterFromLeft);
			
			refreshDate(CalendarActivity.this);
		}
		
		public void onSwipeLeft()
		{
			
			calendarViewClone.setDate(getMonth(CalendarActivity.this), getYear(CalendarActivity.this));
			calendarViewClone.setCurrentDay(Calendar.getInstance());
			calendarViewClone.setVisibility(View.VISIBLE);
			calendarViewClone.startAnimation(exitToLeft);
			
			// Going forward from month 12 gives 13, which becomes 1 of the next year; for example,
			// 12/2024 becomes 1/2025.
			setMonth(CalendarActivity.this, getMonth(CalendarActivity.this) + 1);
			if (getMonth(CalendarActivity.this) == 13)
			{
				setMonth(CalendarActivity.this, 1);
				setYear(CalendarActivity.this, getYear(CalendarActivity.this) + 1);
			}
			
			refreshDate(CalendarActivity.this);
			
			mCalendarView.startAnimation(enterFromRight);
		}
	}
}
