/*
 * Shows a countdown to a stored event time as an ongoing notification, and keeps it fresh by
 * setting alarms for the worker's own next run. doWork picks a location, either from input data
 * for a live fix or from stored location 1. When no usable location exists, it falls back to
 * location or permission prompts. Otherwise it chooses a refresh interval from the time left and
 * posts the remaining-time notification. The static workInProgress flag ties the parts together:
 * doWork sets it and polls it, and only rescheduleAlarm or requestLocationOnMain clears it so that
 * doWork can return. The prompt paths set permissionRetryDelay so that the next run comes five
 * minutes later instead of after the normal interval.
 */
package com.pa.skycandy.services.kt

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.background.ChannelDescriptionSetter
import app.background.ChannelLightColorSetter
import app.background.ChannelLightsSetter
import app.background.ChannelVibrationPatternSetter
import app.background.ChannelVibrationSetter
import app.background.CountDownCompleteTask
import app.background.CountDownStartTask
import app.database.DialogUtils
import app.database.LocationRepository
import app.database.LocationWorkScheduler
import app.database.SunTimesHelper2
import app.database.TimeZoneLookup
import app.location2.LocationHelper
import com.google.android.gms.maps.model.LatLng
import com.pa.skycandy.R
import com.pa.skycandy.activity.NotificationActivity
import com.pa.skycandy.billing.SplashActivity
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

class CountDownWorker(private val appContext: Context, workerParams: WorkerParameters) : Worker(appContext,workerParams){
    /**
     * Next-run delay used by rescheduleAlarm. doWork overwrites it from the time left, so the 60 s
     * default applies only on paths that reach rescheduleAlarm before an interval is picked.
     */
    private var refreshIntervalMs= 60000L
    private val formatter = DialogUtils()

    /**
     * Read by rescheduleAlarm to choose between setting and cancelling the alarm. The prompt paths
     * set it to true so that retries keep being scheduled.
     */
    private var isFeatureEnabled = false
    private val locationHelper = LocationRepository(appContext)
    /**
     * Read once when the worker is constructed. The fields below are copied from it, and doWork
     * may overwrite them later.
     */
    private var myLocation = locationHelper.getSelectedLocation()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    private val scoreRepository=SunTimesHelper2(appContext)
    /**
     * Kept as strings from getCity and getState. isCountdownEnabled treats an empty string as no
     * location.
     */
    private var latitude = myLocation?.getCity()
    private var longitude = myLocation?.getState()
    private var timezoneId = myLocation?.getZone()
    /**
     * Zero until a prompt path sets it to five minutes. While it is positive, rescheduleAlarm uses
     * it instead of refreshIntervalMs.
     */
    private var permissionRetryDelay = 0L
    /**
     * Takes the values -1 (location off), -2 (permission result 0) or -3 (background permission
     * not granted). It is sent to NotificationActivity as "isPermission" and also used as the
     * PendingIntent request code.
     */
    private var locationStatus=0
    private var locationName = myLocation?.getCondition()
    /**
     * Passed as a Long to isUnavailableLocationStale. It is set to 1 for a live fix and falls back
     * to 0 when the location or rating is null.
     */
    private var locationSource = myLocation?.getRating() ?: 0
    var savedLocationName = myLocation?.getCountry()
    private var isLiveLocation = false
    companion object {
        /**
         * Shared by every instance in the process. doWork sets it and then polls every 500 ms
         * until rescheduleAlarm or requestLocationOnMain clears it. A path that never clears it
         * keeps the worker thread blocked.
         */
        @JvmField val workInProgress = AtomicBoolean(false)
        @JvmStatic fun startSyncTask(worker: CountDownWorker) {
            runSyncTask(worker)
        }
        /**
         * Blocks the calling thread for three minutes before doing anything, so it must not be
         * called on the main thread.
         */
        @JvmStatic fun startDelayedReset(worker: CountDownWorker) {
            performDelayedReset(worker)
        }

        private fun performDelayedReset(worker: CountDownWorker) {
            try {
                Thread.sleep(3 * 60 * 1000) // 3 minutes
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // After the wait, it resets the date preferences with 0 and -1, just as the
            // event-passed path in doWork does. It re-arms the hourly score alarm if the permanent
            // score notification is on, then calls rescheduleAlarm, which clears workInProgress.
            val scoreRepo = SunTimesHelper2(worker.appContext)
            scoreRepo.updateDatePreferences(0L, -1)
            if (worker.preferences.getBoolean(
                    worker.appContext.resources.getString(R.string.NAL_pref_score_permanent_notification_key),
                    false
                )
            ) {
                Log.e("CountdownService123", "TraceCDS1")
                ServicesAlarmBroadcastReceiver.setScoreAlarm(worker.applicationContext, 60 * 60 * 1000, true)
            }
            worker.rescheduleAlarm()
        }
        private fun runSyncTask(worker: CountDownWorker) {
            // Uses only the worker's application context. It builds a LocationWorkScheduler with
            // the argument 1 and initializes it.
            val ctx = worker.appContext.applicationContext
            val scheduler = LocationWorkScheduler(ctx, 1)
            scheduler.initialize()
        }
    }

    /**
     * Always clears workInProgress, which releases any waiting doWork loop. When the feature is
     * off, both the alarm and the notification are removed. Otherwise the next run is scheduled
     * permissionRetryDelay ahead when a location prompt set it, else refreshIntervalMs ahead
     * (60 s unless doWork chose otherwise).
     */
    private fun rescheduleAlarm() {
        if (!isFeatureEnabled) {
            ServicesAlarmBroadcastReceiver.cancelCountdownAlarm(applicationContext)
            cancelNotification()
        } else {
            val delayMs = if (permissionRetryDelay > 0L) permissionRetryDelay else refreshIntervalMs
            ServicesAlarmBroadcastReceiver.setCountdownAlarm(applicationContext, delayMs, false, false)
        }
        workInProgress.set(false)
    }
    override fun doWork(): Result {
        // Removes the previous countdown notification (tag "Countdown Notifications", id 3) before
        // any branch runs.
        cancelNotification()
        workInProgress.set(true)
        // A live fix arrives in the input data under the keys isLiveLocation, location_latitude,
        // location_longitude and location_name.
        isLiveLocation = inputData.getBoolean("isLiveLocation", false)
        val userRequested = preferences.getBoolean("SCORE_LOCATION", false)
        Log.e("CountdownService123", "doWork:isLiveLocation:$isLiveLocation")
        Log.e("CountdownService123", "doWork:myLocation:$myLocation")
        if (isLiveLocation || userRequested) {
            if (isLiveLocation) {
                try {
                    latitude = inputData.getString("location_latitude")!!
                    longitude = inputData.getString("location_longitude")!!
                    timezoneId = TimeZoneLookup.getTimeZoneId(latitude!!.toDouble(), longitude!!.toDouble())
                    locationName = inputData.getString("location_name")
                    savedLocationName = inputData.getString("location_name")
                    locationSource = 1
                } catch (e: Exception) {
                    return Result.failure()
                }
                Log.d("CountdownService123", "updateLocation:")
                // Stores the live fix as location id 1, which is the same id the stored-location
                // branch reads back.
                scoreRepository.saveLocationSafely(
                    1,
                    LatLng(latitude!!.toDouble(), longitude!!.toDouble()),
                    locationName,
                    false,
                    true,
                    true
                )
                Log.d("CountdownService123", "getData:")
            } else {
                // Re-reads location 1 and refreshes every derived field, replacing the values
                // captured at construction.
                myLocation=locationHelper.getLocationById(1)
                latitude = myLocation?.getCity()
                longitude = myLocation?.getState()
                timezoneId = myLocation?.getZone()
                locationName = myLocation?.getCondition()
                locationSource = myLocation?.getRating() ?: 0
                savedLocationName = myLocation?.getCountry()
                Log.e("CountdownService123", "myLocation:${myLocation?.getCountry()}")
                Log.e("CountdownService123", "myLocation:${myLocation?.getVisibility()}")
                // For an absent or stale location, every path of ensureLocationEnabled ends by
                // clearing workInProgress, either through a prompt that reschedules or through
                // requestLocationOnMain. The loop therefore ends and the run finishes without a
                // countdown.
                when {
                    myLocation == null -> {
                        workInProgress.set(true)
                        ensureLocationEnabled()
                        while (workInProgress.get()) {
                            Thread.sleep(500)
                        }
                        return Result.success()
                    }

                    locationHelper.isUnavailableLocationStale(locationSource.toLong(), myLocation!!.getCondition()) -> {
                        workInProgress.set(true)
                        ensureLocationEnabled()
                        while (workInProgress.get()) {
                            Thread.sleep(500)
                        }
                        return Result.success()
                    }
                }
            }
        }
        // On the live path, myLocation still holds the value from construction, because that
        // branch does not reassign it.
        if(myLocation==null){
            isFeatureEnabled=false
            rescheduleAlarm()
            return Result.success()
        }
        // latitude and longitude must be non-null here or !! throws. Empty strings or the
        // countdown preference being off disable the feature, which cancels both the alarm and the
        // notification.
        if (!isCountdownEnabled(latitude!!, longitude!!)) {
            Log.e("CountdownService123", "OnCreate: isFeatureEnabled:false")
            isFeatureEnabled = false
            rescheduleAlarm()
            return Result.success()
        }
        isFeatureEnabled = true
        // Defaults to 0 when no event time is stored.
        val eventMillis = preferences.getLong(
            appContext.resources.getString(R.string.NAL_pref_date_key),
            0L
        )
        // Becomes negative once the event has passed. For example, an event at 18:00 checked at
        // 17:30 gives 1,800,000.
        val diffMs = eventMillis - Calendar.getInstance().timeInMillis
        Log.e("CountdownService123", "doWork:$diffMs")
        val allowedMs = -5 * 60 * 1000

        // The closer the event, the more often the countdown is refreshed
        when {
            // The event ended five or more minutes ago. Because isFeatureEnabled is already true,
            // rescheduleAlarm still sets the next countdown run using the current
            // refreshIntervalMs.
            diffMs <= allowedMs -> {
                val nm = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm.cancel("Countdown Notifications", 3)

                scoreRepository.updateDatePreferences(0L, -1)
                // The score alarm is only re-armed after the repository finishes updating.
                while (scoreRepository.isUpdating) {
                    try {
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (preferences.getBoolean(
                        appContext.resources.getString(R.string.NAL_pref_score_permanent_notification_key),
                        false
                    )
                ) {
                    Log.e("CountdownService123", "TraceCDS")
                    ServicesAlarmBroadcastReceiver.setScoreAlarm(applicationContext, 60 * 60 * 1000, true)
                }
                rescheduleAlarm()
                return Result.success()
            }

            // Checked from the top down. For example, 3 h (10,800,000) is above 9,000,000, giving
            // hourly refreshes. 1 h (3,600,000) is above 2,700,000, giving 15 min. 20 min
            // (1,200,000) is above 720,000, giving 5 min. Anything up to 12 min, or just past the
            // event, gives 60 s.
            diffMs > 2.5 * 60 * 60 * 1000 -> refreshIntervalMs = 60 * 60 * 1000
            diffMs > 1.5 * 60 * 60 * 1000 -> refreshIntervalMs = 30 * 60 * 1000
            diffMs > 45 * 60 * 1000 -> refreshIntervalMs = 15 * 60 * 1000
            diffMs > 12 * 60 * 1000 -> refreshIntervalMs = 5 * 60 * 1000
            else -> refreshIntervalMs = 60 * 1000
        }
        // Integer division truncates. For example, 5,430,000 ms becomes 5430 s, which gives hrs 1
        // and mins 30, so the text reads "1 hour and 30 minutes".
        val totalSecs = diffMs / 1000
        val hrs = totalSecs / 3600
        val mins = (totalSecs % 3600) / 60

        val prefix = when {
            hrs > 1 -> "$hrs ${appContext.resources.getString(R.string.hours)} ${appContext.resources.getString(R.string.and)} "
            hrs == 1L -> "$hrs ${appContext.resources.getString(R.string.hour)} ${appContext.resources.getString(R.string.and)} "
            else -> ""
        }
        // With hrs at 0, a mins value of 1, 0 or below gives the "now" text. For example, 90 s
        // gives mins 1, and the event passed 3 min ago gives mins -3; both produce "now".
        val notificationBody = when {
            hrs > 0 -> "$prefix$mins ${appContext.resources.getString(R.string.minutes)}"
            mins > 1 -> "$prefix$mins ${appContext.resources.getString(R.string.minutes)}"
            else -> appContext.resources.getString(R.string.now)
        }
        // The remaining-time text is passed as the notification title. locationName and timezoneId
        // must be non-null here.
        showCountdownNotification(notificationBody, locationName!!, eventMillis, timezoneId!!)
        // In the "now" case this method does not call rescheduleAlarm, so the wait below ends only
        // when the work started by CountDownCompleteTask clears workInProgress.
        if (notificationBody == appContext.resources.getString(R.string.now)) {
            val task = CountDownCompleteTask(this)
            Thread(task).start()
        } else {
            rescheduleAlarm()
        }
        // On the non-"now" path, rescheduleAlarm has already cleared the flag, so this loop exits
        // at once.
        while (workInProgress.get()) {
            Thread.sleep(500)
        }
        return Result.success()

    }
    /**
     * Posts a prompt under the same tag and id 3 as the countdown, replacing it. It then calls
     * rescheduleAlarm, so every call also schedules the next run and clears workInProgress.
     */
    fun buildScoreNotification(
        context: Context,
        title: String,
        message: String,
        isAction: Boolean
    ) {
        Log.d("CountdownService123", "buildScoreOnGoingNotification")
        Log.d("CountdownService123", "addAction" + isAction)
        Log.d("CountdownService123", "locationPermission$locationStatus")

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels id 2 under the countdown tag before posting to id 3.
        notificationManager.cancel("Countdown Notifications", 2)

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.O) {
            // Uses the same channel id as showCountdownNotification. On Android O and later,
            // re-creating an existing channel does not change its lights or vibration, so
            // whichever method creates the channel first decides those settings.
            val channel = NotificationChannel(
                "countdown_notification",
                "Score Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            ChannelDescriptionSetter.setChannelDescription(channel, "Permanent Notification")
            ChannelLightsSetter.setLightsEnabled(channel, false)
            ChannelVibrationSetter.setVibrationEnabled(channel, false)
            notificationManager.createNotificationChannel(channel)
        }

        val splashIntent = Intent(context, SplashActivity::class.java)
        splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val splashPending = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val largeIconBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_noti)
        // The second setStyle replaces the first, so the expanded view shows the title rather than
        // the message.
        val notifBuilder = NotificationCompat.Builder(context, "countdown_notification")
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(largeIconBitmap)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(splashPending)
            .setOngoing(true)
            .setShowWhen(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))

        if (isAction) {
            val notIntent = Intent(context, NotificationActivity::class.java)
            notIntent.putExtra("isPermission", locationStatus)
            notIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Each locationStatus value gets its own PendingIntent, and FLAG_UPDATE_CURRENT
            // refreshes the extras when the same code is reused.
            val notPending = PendingIntent.getActivity(context, locationStatus,notIntent,  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            notifBuilder.addAction(R.drawable.outline_gps_fixed_black_36, title, notPending)
            // With the action added, the expanded text is cleared and tapping the notification
            // opens NotificationActivity instead of the splash screen.
            notifBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(""))
            notifBuilder.setContentIntent(notPending)
        }

        // Devices below O have no channels, so urgency is set on the notification itself.
        if (sdkInt < Build.VERSION_CODES.O) {
            notifBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        }

        val myNotification = notifBuilder.build()
        // The flags are added after build and make the notification ongoing and not clearable by
        // the user.
        myNotification.flags = myNotification.flags or Notification.FLAG_FOREGROUND_SERVICE or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        notificationManager.notify("Countdown Notifications", 3, myNotification)
        rescheduleAlarm()
    }

    /**
     * Clears only tag/id 3, which both the countdown and the prompt notifications use.
     */
    fun cancelNotification() {
        Log.d("CountdownService123", "stopService:cancelNoti")
        val nm = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel("Countdown Notifications", 3)
    }

    /**
     * Every branch ends either with a prompt through buildScoreNotification or with
     * requestLocationOnMain, and both clear workInProgress.
     */
    fun checkLocationPermission() {
        val permissionResult = LocationHelper().checkPermission(appContext)
        Log.e("CountdownService123", "getMyLocation" + permissionResult)

        // A result of 0 means the location permission is missing
        if (permissionResult == 0) {
            locationStatus = -2
            isFeatureEnabled = true
            // Setting the retry delay and enabling the feature makes rescheduleAlarm run the
            // worker again in five minutes instead of cancelling.
            permissionRetryDelay = 5 * 60 * 1000L
            val notificationMessage =  appContext.resources.getString(R.string.location_permission_denied_worker)
            buildScoreNotification(appContext,"Allow Permission",notificationMessage,true)
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        // On Q and later, background location needs its own check. Earlier versions go straight to
        // the location request.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            val backgroundLocationPermission =
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            if (backgroundLocationPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("CountdownService123", "I can get location Q")
                requestLocationOnMain()
            } else {
                Log.e("CountdownService123", "getLocation:bg_permission not ok")
                isFeatureEnabled = true
                locationStatus = -3
                permissionRetryDelay = 5 * 60 * 1000L
                val notificationMessage =
                    appContext.resources.getString(R.string.service_location_bg_permission)
                buildScoreNotification(appContext,"Allow Permission",notificationMessage,true)
            }
        } else {
            Log.e("CountdownService123", "I can get location")
            requestLocationOnMain()
        }
    }
    /**
     * Posts CountDownStartTask to the main thread and clears workInProgress without waiting for
     * it, so doWork can return before the task runs.
     */
    fun requestLocationOnMain() {
        Log.e("CountdownService123", "getMyLocation:from:" + "service")
        Handler(Looper.getMainLooper()).post(CountDownStartTask(this@CountDownWorker))
        workInProgress.set(false)
    }
    fun ensureLocationEnabled() {
        // Location services being off is checked before any permission and produces the -1 prompt.
        if (isLocationEnabled()) {
            checkLocationPermission()
        } else {
            isFeatureEnabled = true
            locationStatus = -1
            permissionRetryDelay = 5 * 60 * 1000L
            val notificationMessage =
                appContext.resources.getString(R.string.service_location_location_disabled)
            buildScoreNotification(appContext,"Enable Location",notificationMessage,true)
        }
    }

    /**
     * Returns true only when both strings are non-empty and the countdown permanent notification
     * preference is on; that preference defaults to false.
     */
    fun isCountdownEnabled(latitude: String, longitude: String) : Boolean {
        return if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            preferences.getBoolean(appContext.resources.getString(R.string.NAL_pref_countdown_permanent_notification_key), false)
        } else {
            false
        }
    }

    fun isLocationEnabled(): Boolean {
        val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        Log.e("CountdownService123", "isLocationEnabled:" + LocationManagerCompat.isLocationEnabled(lm))
        return LocationManagerCompat.isLocationEnabled(lm)
    }

    /**
     * contentTitle carries the remaining-time text. The body is built from the event time, the
     * event title and the location name.
     */
    fun showCountdownNotification(contentTitle: String, locationName: String, eventDateTime: Long, timeZoneId: String) {
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val sdkInt = Build.VERSION.SDK_INT

        if (sdkInt >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("countdown_notification","Countdown Notifications",NotificationManager.IMPORTANCE_HIGH)
            ChannelDescriptionSetter.setChannelDescription(channel, "Countdown Permanent Notification")
            ChannelLightsSetter.setLightsEnabled(channel, true)
            ChannelLightColorSetter.setLightColor(channel, Color.RED)
            ChannelVibrationPatternSetter.setVibrationPattern(channel, longArrayOf(0, 1000, 500, 1000))
            ChannelVibrationSetter.setVibrationEnabled(channel, true)
            manager.createNotificationChannel(channel)
        }

        val intent = Intent(appContext, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Unlike the prompt notification, this one uses FLAG_MUTABLE, with request code 0 for the
        // splash screen.
        val pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // An eventDateTime of 0 means no event is stored, so placeholder text is shown.
        val body: String = if (eventDateTime == 0L) {
            "Get Data"
        } else {
            val now = Calendar.getInstance()
            now.timeInMillis = eventDateTime
            // TimeZone.getTimeZone returns GMT for an unrecognised id, so a bad timezoneId formats
            // the time in GMT instead of failing.
            val timeZone = TimeZone.getTimeZone(timeZoneId)
            val message = SunTimesHelper2(appContext).getEventTitle()+ " " + formatter.formatDate(appContext,now, timeZone)
            "$locationName $message"
        }

        val largeIconBitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_launcher_noti)
        // The second setStyle replaces the first, so the expanded view shows the body. On O and
        // later, the channel controls sound, and setSound affects only older devices.
        val notificationBuilder = NotificationCompat.Builder(appContext, "countdown_notification")
            .setColor(ContextCompat.getColor(appContext, R.color.colorAccent))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(largeIconBitmap)
            .setContentTitle(contentTitle)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setShowWhen(true)
            .setOngoing(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentTitle))
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        if (sdkInt < Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        }

        val notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_FOREGROUND_SERVICE or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        // Posting to tag/id 3 replaces any prompt notification currently in that slot.
        manager.notify("Countdown Notifications", 3, notification)
    }
}
