/*
 * Shows every stored notification timing in a list. onCreate first reads all rows from
 * DbHelper.getNotificationTimings into NotificationTiming objects, then hands that filled list to
 * a TimingAdapter on a vertical RecyclerView, so the loading step must come before initViews.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.adapters.TimingAdapter;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.model.NotificationTiming;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmTimingInfo extends AppCompatActivity {

    /**
     * The adapter is given this same list, so it must be filled before initViews runs.
     */
    private final ArrayList<NotificationTiming> notificationTimings =  new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_timing_info);
        getNotificationTimings();
        initViews();
    }

    /**
     * getColumnIndex may return -1 for a missing column; the lint check for that is suppressed
     * rather than handled.
     */
    @SuppressLint("Range")
    private void getNotificationTimings() {
        DbHelper dbHelper = new DbHelper(AlarmTimingInfo.this);
        Cursor cursor = dbHelper.getNotificationTimings();
        /*clr data */
        notificationTimings.clear();

        int notificationCoordinates;
        String notificationLatitude;
        String tQuerySnapshot;
         /* initialise notification list */
        if (cursor != null) {
            while (cursor.moveToNext()) {
                /*receive id*/
                notificationCoordinates = cursor.getInt(cursor.getColumnIndex("notification_timer_id"));

                notificationLatitude = cursor.getString(cursor.getColumnIndex("alert_longitude"));
                /*received notification time */
                tQuerySnapshot = cursor.getString(cursor.getColumnIndex("notification_time"));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(tQuerySnapshot));

                // Calendar.getTime().toString() formats the time in the device's default time
                // zone.
                NotificationTiming notificationTiming = new NotificationTiming(notificationLatitude, calendar.getTime().toString(), notificationCoordinates);

                notificationTimings.add(notificationTiming);
            }
            // The cursor is closed before the helper, and a null cursor leaves the list empty.
            cursor.close();
        }
        dbHelper.close();
    }

    private void initViews()
    {
        RecyclerView timerRecyclerView = (RecyclerView)findViewById(R.id.timerAlarmRv);
        TimingAdapter timerTimingAdapter  = new TimingAdapter(notificationTimings);
        timerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timerRecyclerView.animate();
        timerRecyclerView.setAdapter(timerTimingAdapter);
    }

}
