/*
 * Schedules the app's background alarms and turns each alarm into WorkManager work. The static set
 * methods register AlarmManager alarms that broadcast back to this receiver, each with its own
 * request code and a "service" extra; the cancel methods rebuild a matching PendingIntent from the
 * same request code to remove them. onReceive holds a partial wake lock, reads the extra, and
 * enqueues ScoreWorker, AlertsWorker, CalendarWorker or CountDownWorker, or all of them when the
 * extra is missing. The worker methods enqueue under fixed unique names with REPLACE, so each call
 * supersedes the previous request of that name.
 */
package com.pa.skycandy.services;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.model.NotificationTime;
import com.pa.skycandy.services.kt.AlertsWorker;
import com.pa.skycandy.services.kt.CalendarWorker;
import com.pa.skycandy.services.kt.CountDownWorker;
import com.pa.skycandy.services.kt.ScoreWorker;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class  ServicesAlarmBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SABCReceiver123";

    /**
     * Request codes keep the PendingIntents apart: two PendingIntents for this receiver are the
     * same one only when their request codes also match, so each feature can be armed and
     * cancelled without touching the others. Alerts use two codes, one for the in-day window and
     * one for the next-day check.
     */
    private static final int RC_SCORE = 1;
    private static final int RC_COUNTDOWN = 2;
    private static final int RC_CALENDAR = 3;
    private static final int RC_ALERTS = 4;
    private static final int RC_ALERT_TOMORROW = 5;

    /**
     * Only the alarm is cancelled here; unlike score and countdown, no notification or database
     * entry is cleared.
     */
    static public void cancelCalendarAlarm(Context context) {
        cancelAlarms(context,RC_CALENDAR);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private static PendingIntent buildPendingIntent(Context context,int requestCode, Intent intent){
       // With FLAG_UPDATE_CURRENT, a request code that already has a PendingIntent keeps it but
       // takes the new intent's extras, so the last call for that code decides which "service" and
       // isLiveLocation values are delivered.
       return PendingIntent.getBroadcast(context,requestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Every alarm names this receiver by class, so its broadcast is delivered straight to
     * ServicesAlarmBroadcastReceiver.
     */
    private static Intent buildIntent(Context context){
        return new Intent(context, ServicesAlarmBroadcastReceiver.class);
    }

    /**
     * The bare intent still matches alarms that were set with extras, because extras play no part
     * in PendingIntent matching; only the component and request code have to agree. Through
     * FLAG_UPDATE_CURRENT this also overwrites the extras held by that PendingIntent.
     */
    private static void cancelAlarms(Context context,int requestCode){
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = buildIntent(appContext);
        PendingIntent pendingIntent = buildPendingIntent(appContext,requestCode,intent);
        alarmManager.cancel(pendingIntent);
    }

    static public void cancelAlertsAlarmNoti(Context context) {
        cancelAlarms(context,RC_ALERTS);
        // Both alert alarms are removed, the one-hour window and the 00:05 next-day check, because
        // they sit on separate request codes.
        cancelAlarms(context,RC_ALERT_TOMORROW);
    }

    static public void cancelCountdownAlarm(Context context) {
        cancelAlarms(context,RC_COUNTDOWN);
        // Cancelling the alarm leaves a notification that is already shown, so the countdown
        // notification (its tag, id 3) is cleared as well.
        NotificationManagerCompat.from(context).cancel("Countdown Notifications", 3);
    }

    static public void cancelScoreAlarm(Context context) {
        DbHelper db = new DbHelper(context.getApplicationContext());
        // The stored "score" notification entry is deleted and the database closed before the
        // alarm and notification are cancelled.
        db.deleteNotification("score");
        db.close();
        cancelAlarms(context,RC_SCORE);
        NotificationManagerCompat.from(context).cancel("Score Notifications", 2);
    }

    public static void countdownWorker(Context context,double latitude,double longitude,String addressName) {

        Log.d(TAG, "countdownWorker:countdownWorker");
        WorkManager.getInstance(context).cancelUniqueWork("CountDownWorker_TAG");

        // Unlike the boolean overload, this one forces isLiveLocation to true and passes the
        // position as strings; String.valueOf turns a latitude of 51.5 into "51.5".
        Data inputData = new Data.Builder()
                .putBoolean("isLiveLocation",true)
                .putString("location_latitude",String.valueOf(latitude))
                .putString("location_longitude",String.valueOf(longitude))
                .putString("location_name",addressName)
                .build();

        OneTimeWorkRequest myWorkRequest_CountDown_Service1 = new OneTimeWorkRequest.Builder(CountDownWorker.class)
                .addTag("CountDownWorker_TAG")
                .setInputData(inputData)
                .build();
        // REPLACE cancels any pending or running work named Count_Down_Worker before this request
        // takes its place, so repeated calls do not pile up immediate runs.
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Count_Down_Worker", ExistingWorkPolicy.REPLACE, myWorkRequest_CountDown_Service1);


        // A second request under its own unique name, with no input data and an initial delay of
        // 86400000000 seconds; because of REPLACE, each call restarts that delay from the current
        // time.
        OneTimeWorkRequest myWorkRequest_CountDown_Service2 = new OneTimeWorkRequest.Builder(CountDownWorker.class)
                .addTag("CountDownWorker_TAG2")
                .setInitialDelay(86400000000L, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Count_Down_Worker2", ExistingWorkPolicy.REPLACE, myWorkRequest_CountDown_Service2);
    }

    /**
     * Called by onReceive for the "countdown" alarm and for broadcasts with no service extra;
     * isLiveLocation comes from the alarm intent.
     */
    public static void countdownWorker(Context context,boolean isLiveLocation) {

        Log.d(TAG, "countdownWorker:countdownWorker");
        // Clears the shared static flag on CountDownWorker before any new request is enqueued.
        CountDownWorker.workInProgress.set(false);
        // Cancels by tag, not by unique name, which also reaches requests with this tag that the
        // live-location overload enqueued.
        WorkManager.getInstance(context).cancelAllWorkByTag("CountDownWorker_TAG");

        Data inputData = new Data.Builder()
                .putBoolean("isLiveLocation",isLiveLocation)
                .build();


        OneTimeWorkRequest myWorkRequest_CountDown_Service1 = new OneTimeWorkRequest.Builder(CountDownWorker.class)
                .addTag("CountDownWorker_TAG")
                .setInputData(inputData)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Count_Down_Worker", ExistingWorkPolicy.REPLACE, myWorkRequest_CountDown_Service1);

        OneTimeWorkRequest myWorkRequest_CountDown_Service2 = new OneTimeWorkRequest.Builder(CountDownWorker.class)
                .addTag("CountDownWorker_TAG2")
                .setInitialDelay(86400000000L, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Count_Down_Worker2", ExistingWorkPolicy.REPLACE, myWorkRequest_CountDown_Service2);

    }

    private static void ignoreThisWrite(Context context, String type, long time) {
        DbHelper db = new DbHelper(context);
        NotificationTime nt = new NotificationTime(type, String.valueOf(time), 0);
        db.saveNotificationTimings(nt, false);
        db.close();
    }

    /**
     * Serves the "score" alarm and setScoreAlarm when runNow is true; isLiveLocation is false and
     * no coordinates are passed.
     */
    public static void scoreWorker(Context context) {
        Log.d(TAG, "scoreWorker:scoreWorker");

        Data inputData = new Data.Builder()
                .putBoolean("isLiveLocation",false)
                .build();


        OneTimeWorkRequest myWorkRequest_Score_Service1 = new OneTimeWorkRequest.Builder(ScoreWorker.class)
                .addTag("ScoreWorker_TAG")
                .setInputData(inputData)
                .build();
        // This overload and the live-location one share the Score_Worker name, so whichever is
        // called last replaces the other's pending run.
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Score_Worker", ExistingWorkPolicy.REPLACE, myWorkRequest_Score_Service1);


        OneTimeWorkRequest myWorkRequest_Score_Service2 = new OneTimeWorkRequest.Builder(ScoreWorker.class)
                .addTag("ScoreWorker_TAG2")
                .setInitialDelay(86400000000L, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Score_Worker2", ExistingWorkPolicy.REPLACE, myWorkRequest_Score_Service2);

    }

    /**
     * Live-location variant: the position and name go into the input data, and the same two unique
     * names are reused, so this replaces any pending scoreWorker run.
     */
    public static void scoreWorker(Context context,double latitude,double longitude,String addressName) {
        Log.d(TAG, "scoreWorker:scoreWorker");

        Data inputData = new Data.Builder()
                .putBoolean("isLiveLocation",true)
                .putString("location_latitude",String.valueOf(latitude))
                .putString("location_longitude",String.valueOf(longitude))
                .putString("location_name",addressName)
                .build();


        OneTimeWorkRequest myWorkRequest_Score_Service = new OneTimeWorkRequest.Builder(ScoreWorker.class)
                .addTag("ScoreWorker_TAG")
                .setInputData(inputData)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Score_Worker", ExistingWorkPolicy.REPLACE, myWorkRequest_Score_Service);


        OneTimeWorkRequest myWorkRequest_Score_Service2 = new OneTimeWorkRequest.Builder(ScoreWorker.class)
                .addTag("ScoreWorker_TAG2")
                .setInitialDelay(86400000000L, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Score_Worker2", ExistingWorkPolicy.REPLACE, myWorkRequest_Score_Service2);

    }

    /**
     * Serves the "alert" service, which both the one-hour window alarm and the 00:05 next-day
     * check deliver.
     */
    public static void alertsWorker(Context context) {
        Log.d(TAG, "alertsWorker:alertsWorker");
        ScoreWorker.busy.set(false);
        // The cancel by tag happens first, and REPLACE below then covers anything still running
        // under the Alerts_Worker name.
        WorkManager.getInstance(context).cancelAllWorkByTag("AlertsWorker_TAG");
        OneTimeWorkRequest myWorkRequest_Alert_Service1 = new OneTimeWorkRequest.Builder(AlertsWorker.class)
                .addTag("AlertsWorker_TAG")
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Alerts_Worker", ExistingWorkPolicy.REPLACE, myWorkRequest_Alert_Service1);


        // As on the score and countdown paths, a second request with a long delay is kept under
        // Alerts_Worker2 and restarted on every call.
        OneTimeWorkRequest myWorkRequest_Alert_Service2 = new OneTimeWorkRequest.Builder(AlertsWorker.class)
                .addTag("AlertsWorker_TAG2")
                .setInitialDelay(86400000000L, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniqueWork("Alerts_Worker2", ExistingWorkPolicy.REPLACE, myWorkRequest_Alert_Service2);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The partial wake lock keeps the CPU on while the requests are enqueued; the 60000 ms
        // timeout releases it even if the release at the end is never reached, for example after
        // an exception.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"devuser:wakelock");
        wl.acquire(60 * 1000L);

        Log.e(TAG, "onReceive :");
        // A null intent is handled like a missing extra and leads to the run-everything branch
        // below.
        String action = intent != null ? intent.getStringExtra("service") : null;

        Log.e(TAG, "onReceive :"+action);
        if (action != null) {
            // There is no default case, so an unknown service string matches nothing and no work
            // is enqueued.
            switch (action) {
                case "score":
                    Log.d(TAG, "onReceive:score");
                    scoreWorker(context);
                    break;
                case "alert":
                    Log.d(TAG, "onReceive:alert");
                    alertsWorker(context);
                    break;
                case "calendar":
                    Log.d(TAG, "onReceive:calendar");
                    // Plain enqueue, not unique work, so each calendar alarm adds a fresh request
                    // and never replaces an earlier one.
                    OneTimeWorkRequest myWorkRequest_Calendar_Service = new OneTimeWorkRequest.Builder(CalendarWorker.class)
                            .addTag("CALENDAR_WORKER_TAG")
                            .build();
                    WorkManager.getInstance(context)
                            .enqueue(myWorkRequest_Calendar_Service);
                    break;
                case "countdown":
                    Log.d(TAG, "onReceive:countdown");
                    // intent cannot be null here, because a non-null action was read from it; a
                    // missing extra gives false.
                    boolean isLiveLocation =  intent.getBooleanExtra("isLiveLocation",false);
                    countdownWorker(context,isLiveLocation);
                    break;
            }
        } else {
            // No service extra: run every worker once
            Log.e(TAG, "onReceiveOBR1");
            // Example: a broadcast with no extras gives isLiveLocation false, which goes both into
            // the ScoreWorker input and to countdownWorker.
            boolean isLiveLocation =  intent !=null ? intent.getBooleanExtra("isLiveLocation",false) : false;
            Data.Builder builder =new Data.Builder();
            builder.putBoolean("isLiveLocation",isLiveLocation);

            // These requests use their own tags and plain enqueue, so they neither replace nor get
            // replaced by the unique-named work from scoreWorker and alertsWorker.
            OneTimeWorkRequest myWorkRequest_Score_Service = new OneTimeWorkRequest.Builder(ScoreWorker.class)
                    .addTag("SCORE_WORKER_TAG")
                    .setInputData(builder.build())
                    .build();
            WorkManager.getInstance(context)
                    .enqueue(myWorkRequest_Score_Service);

            OneTimeWorkRequest mWorkRequest_Alerts_Service = new OneTimeWorkRequest.Builder(AlertsWorker.class)
                    .addTag("ALERTS_WORKER_TAG")
                    .build();
            WorkManager.getInstance(context)
                    .enqueue(mWorkRequest_Alerts_Service);

            OneTimeWorkRequest mWorkRequest_Calendar_Service = new OneTimeWorkRequest.Builder(CalendarWorker.class)
                    .addTag("CALENDAR_WORKER_TAG")
                    .build();
            WorkManager.getInstance(context)
                    .enqueue(mWorkRequest_Calendar_Service);

            countdownWorker(context,isLiveLocation);
        }
        // Released once every request has been enqueued; the workers themselves run later under
        // WorkManager, outside this lock.
        wl.release();
    }

    /**
     * firstAlarmTimeInMillis is an absolute wall-clock time used as the window start; it is not
     * added to the current time as in the repeating setters.
     */
    static public void setAlertsAlarmNoti(Context context, long firstAlarmTimeInMillis) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = buildIntent(appContext);
        intent.putExtra("service", "alert");
        // Any alarm on RC_ALERTS is removed first; the call below returns the same PendingIntent,
        // now carrying the "alert" extra.
        alarmManager.cancel(buildPendingIntent(appContext,RC_ALERTS,intent));
        PendingIntent pendingIntent = buildPendingIntent(appContext,RC_ALERTS,intent);
        long INTERVAL_IN_MILLIS = AlarmManager.INTERVAL_HOUR;
        Log.e(TAG, "setAlertsAlarmNoti:firstAlarmTimeInMillis:"+firstAlarmTimeInMillis);

        // setWindow delivers once and does not repeat: the alarm may fire at any moment from
        // firstAlarmTimeInMillis up to one hour later (INTERVAL_HOUR, 3600000 ms), so a start of
        // 14:00 can arrive any time before 15:00.
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP,firstAlarmTimeInMillis,INTERVAL_IN_MILLIS,pendingIntent);

    }

    /**
     * No alert is left today: the "alert" service runs again at 00:05 tomorrow, on its own request
     * code, and searches from there.
     */
    static public void scheduleNextDayCheck(Context context) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = buildIntent(appContext);
        intent.putExtra("service", "alert");
        // Example: called at 21:30:15, the trigger becomes 00:05:15 on the following day, since
        // seconds and milliseconds keep their current values. This alarm fires once, and its own
        // request code leaves the RC_ALERTS window in place.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 5);
        alarmManager.set(AlarmManager.RTC_WAKEUP, tomorrow.getTimeInMillis(), buildPendingIntent(appContext, RC_ALERT_TOMORROW, intent));
    }

    static public void setCalendarAlarm(Context context, long additionalTime, boolean runNow) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = buildIntent(appContext);
        intent.putExtra("service", "calendar");
        // Cancelling first clears the old schedule, and the same PendingIntent is then armed again
        // with the new start time and interval.
        alarmManager.cancel(buildPendingIntent(appContext,RC_CALENDAR,intent));
        PendingIntent pendingIntent = buildPendingIntent(appContext,RC_CALENDAR,intent);
        // With runNow the first trigger is the current time, otherwise it is one interval later;
        // for example, additionalTime 60000 with runNow false at time T fires first at T + 60000
        // and then every 60000 ms.
        long firstAlarmTimeInMillis = System.currentTimeMillis();
        long intervalMillis = additionalTime;
        if (!runNow) {
            firstAlarmTimeInMillis += intervalMillis;
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTimeInMillis, intervalMillis, pendingIntent);
    }


    static public void setCountdownAlarm(Context context, long additionalTime, boolean runNow,boolean isLiveLocation) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = buildIntent(appContext);
        intent.putExtra("service", "countdown");
        // onReceive reads this back and passes it to countdownWorker; through FLAG_UPDATE_CURRENT
        // the value from the latest call is the one delivered.
        intent.putExtra("isLiveLocation", isLiveLocation);
        alarmManager.cancel(buildPendingIntent(appContext,RC_COUNTDOWN,intent));
        PendingIntent pendingIntent = buildPendingIntent(appContext,RC_COUNTDOWN,intent);
        long firstAlarmTimeInMillis = System.currentTimeMillis();
        long intervalMillis = additionalTime;
        // Same timing rule as setCalendarAlarm: setAlarms passes 420000 ms with runNow false, so
        // the countdown alarm first fires seven minutes after the call.
        if (!runNow) {
            firstAlarmTimeInMillis += intervalMillis;
        }
        Log.e(TAG, "setCountdownAlarm :firstAlarmTimeInMillis:"+firstAlarmTimeInMillis);
        Log.e(TAG, "setCountdownAlarm :intervalMillis"+intervalMillis);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTimeInMillis, intervalMillis, pendingIntent);

    }
    static public void setScoreAlarm(Context context, long additionalTime, boolean runNow) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = buildIntent(appContext);
        intent.putExtra("service", "score");
        intent.putExtra("isLiveLocation", false);
        alarmManager.cancel(buildPendingIntent(appContext,RC_SCORE,intent));
        PendingIntent pendingIntent = buildPendingIntent(appContext,RC_SCORE,intent);
        long firstAlarmTimeInMillis = System.currentTimeMillis();
        long intervalMillis = additionalTime;
        // With runNow, scoreWorker is enqueued at once as well as the alarm's first trigger
        // falling at the current time; REPLACE on Score_Worker lets the later request take over
        // from the first if it is still pending.
        if (!runNow) {
            firstAlarmTimeInMillis += intervalMillis;
            Log.e(TAG, "setScoreAlarm:"+firstAlarmTimeInMillis);
            Log.e(TAG, "setScoreAlarm:"+intervalMillis);
        } else {
            scoreWorker(appContext);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTimeInMillis, intervalMillis, pendingIntent);
    }


}
