package com.pa.skycandy.services.kt

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.LocationManager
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

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.security.ProviderInstaller
import com.pa.skycandy.R
import com.pa.skycandy.activity.NotificationActivity
import com.pa.skycandy.billing.SplashActivity
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver
import com.pa.skycandy.widgets.HomeScreenWidgetProvider

import app.database.DbHelper
import app.database.LocationRepository
import app.database.LocationWorkScheduler
import app.database.DialogUtils
import app.database.PredictionHelper
import app.database.SunTimesHelper2
import app.database.TimeZoneLookup
import app.database.Utilities
import app.log.PredictionCache
import app.widget.WidgetUpdater
import com.pa.skycandy.model.NotificationTime
import app.model.PredictionItem
import com.pa.skycandy.model.NotificationValue
import app.model.WeatherDetails
import app.location2.LocationHelper
import app.background.ScoreUpdateTask

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.roundToInt

/**
 * Background WorkManager job behind the ongoing score notification and premium widgets. Each run
 * picks a location, works out when it should run again, and tries to reuse a stored prediction
 * before fetching a new one. Every path that finishes a run goes through scheduleNext, either
 * directly or through showOngoingNotification or fetchData.
 */
class ScoreWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) :
    Worker(context, workerParameters) {
    /**
     * Read by scheduleNext. When true, the next score alarm is set. When false, the alarm is
     * cancelled and the notification removed. The location and permission failure paths and the
     * feature-enabled branch of doWork set it to true.
     */
    var reschedule = false
    /**
     * Filled from the "isLiveLocation" input flag in doWork. When true, the coordinates and name
     * come from the work input data instead of the database.
     */
    var liveLocation = false
    /**
     * Holds the selected place read in init. doWork may replace it with row 1 (the device
     * location). If it is still null after that, the run stops the schedule.
     */
    var location: WeatherDetails?
    private val prefs: SharedPreferences
    private val locationsDB: LocationRepository
    private val sunTimesHelper: SunTimesHelper2
    private val networkUtils = DialogUtils()
    /**
     * The delay handed to scheduleNext. It stays 0 until a path sets it: 5 minutes for location,
     * permission or network problems, 4 hours when the event is far off, otherwise the time until
     * the event plus 2 minutes.
     */
    private var intervalMillis: Long = 0

    /**
     * These fields are copied from the location row in init. doWork overwrites them for a live or
     * device location, and every later step reads them instead of the row.
     */
    private var latitude: String?
    private var longitude: String?
    private var timezoneId: String?
    private var locationName: String?
    private var locationId: Int
    private var modifiedLocationName: String?
    var locationPermission: Int = 0
    var notificationShown: Boolean = false

    /**
     * Runs when the worker is constructed, so the selected location is read from the database
     * before doWork starts.
     */
    init {
        locationsDB = LocationRepository(context)
        location = locationsDB.getSelectedLocation()
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        sunTimesHelper = SunTimesHelper2(context)
        latitude = location?.city
        longitude = location?.state
        timezoneId = location?.zone
        locationName = location?.condition
        // Falls back to id 0 when no location is selected.
        locationId = location?.rating ?: 0
        modifiedLocationName = location?.country
    }


    /**
     * Ends a run in one of two ways. Without reschedule, it cancels the score alarm and removes
     * the notification. With it, it records the planned fire time under "score" and arms the alarm
     * with intervalMillis. For example, a 5-minute interval records now + 305000 ms.
     */
    private fun scheduleNext() {
        Log.e("ScoreWorker1", "callAgain: callAgain:" + reschedule)
        Log.e("ScoreWorker1", "callAgain:intervalMillis:" + intervalMillis)
        if (!reschedule) {
            ServicesAlarmBroadcastReceiver.cancelScoreAlarm(context)
            cancelNotification()
        } else {
            val db = DbHelper(context)
            // The recorded time is 5 seconds later than the alarm's own interval.
            val time = System.currentTimeMillis() + intervalMillis + 5000
            db.saveNotificationTimer(NotificationTime("score", time.toString(), 1))
            db.close()
            ServicesAlarmBroadcastReceiver.setScoreAlarm(applicationContext, intervalMillis, false)
        }
        // Clearing busy releases the 500 ms polling loops in doWork that wait for the run to
        // finish.
        busy.set(false)

    }

    /**
     * The tag and id must match the ones passed to notify in both notification builders, or the
     * cancel misses the notification.
     */
    private fun cancelNotification() {
        Log.e("ScoreWorker1", "cancelNotification:")
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(
            "Score Notifications",
            2
        )
    }


    /**
     * A result of 0 from LocationHelper is handled as fine permission denied. On Android 10 and
     * later, background permission is checked separately. Each denial records its code, sets a
     * 5-minute retry and shows a permission notification, which in turn calls scheduleNext. Only
     * when every check passes is the location request posted.
     */
    private fun checkLocationPermission() {
        val fineLocationAvailable = LocationHelper().checkPermission(context)
        Log.e("ScoreWorker1", "getMyLocation$fineLocationAvailable")
        if (fineLocationAvailable == 0) {
            locationPermission = -2
            reschedule = true
            intervalMillis = 5 * 60 * 1000L
            showOngoingNotification(
                context,
                "Allow Permission",
                context.resources.getString(R.string.location_permission_denied_worker),
                true
            )
        } else {
            // From Android 10 (Q), background location is a runtime permission separate from
            // foreground access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e("ScoreWorker1", "getLocation:bg_permission not ok")
                    reschedule = true
                    locationPermission = -3
                    intervalMillis = 5 * 60 * 1000L
                    showOngoingNotification(
                        context,
                        "Allow Permission",
                        context.resources.getString(R.string.service_location_bg_permission),
                        true
                    )
                } else {
                    Log.e("ScoreWorker1", "I can get location Q")
                    requestLocation()
                }
            } else {
                Log.e("ScoreWorker1", "I can get location")
                requestLocation()
            }
        }
    }

    /**
     * Posts ScoreUpdateTask to the main thread's queue, then clears busy at once. doWork therefore
     * stops waiting without waiting for the task itself. No alarm is scheduled on this path.
     */
    private fun requestLocation() {
        Log.e("ScoreWorker1", "getMyLocation:from:service")
        Handler(Looper.getMainLooper()).post(
            ScoreUpdateTask(this)
        )

        busy.set(false)
    }

    /**
     * First gate of the device-location path. If location services are off, it shows "Enable
     * Location" with code -1 and a 5-minute retry. Otherwise it goes on to the permission checks.
     */
    private fun ensureLocationEnabled() {
        if (isLocationEnabled) {
            checkLocationPermission()
        } else {
            reschedule = true
            locationPermission = -1
            intervalMillis = 5 * 60 * 1000L
            showOngoingNotification(
                context,
                "Enable Location",
                context.resources.getString(R.string.service_location_location_disabled),
                true
            )
        }
    }

    /**
     * Returns true if the permanent-notification preference is on, if either coordinate string is
     * empty, or if at least one home screen widget is placed. Example: preference off, no widgets,
     * latitude "12.3" gives false, and doWork then stops the schedule.
     */
    private fun isFeatureEnabled(actualLat: String, actualLon: String): Boolean {
        val allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(context, HomeScreenWidgetProvider::class.java)
        )

        val isPermanentEnabled = prefs.getBoolean(
            context.resources.getString(R.string.NAL_pref_score_permanent_notification_key),
            false
        )
        return (isPermanentEnabled || actualLat.isEmpty() || actualLon.isEmpty() || allWidgetIds.isNotEmpty())
    }

    /**
     * Evaluated on each read. LocationManagerCompat covers API levels where LocationManager has no
     * isLocationEnabled.
     */
    private val isLocationEnabled: Boolean
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            Log.e("ScoreWorker1", "isLocationEnabled:" + LocationManagerCompat.isLocationEnabled(locationManager))
            return LocationManagerCompat.isLocationEnabled(locationManager)
        }

    /**
     * Replaces the score notification with an ongoing one. When isPermission is true, both the
     * action and the tap open NotificationActivity carrying locationPermission. It finishes with
     * saveScore and scheduleNext, so callers must set reschedule and intervalMillis before calling
     * it.
     */
    fun showOngoingNotification(
        context: Context,
        title: String,
        location: String?,
        isPermission: Boolean
    ) {
        Log.e("ScoreWorker1", "buildScoreOnGoingNotification")
        Log.e("ScoreWorker1", "addAction$isPermission")
        Log.e("ScoreWorker1", "locationPermission$locationPermission")
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling first makes the notify below replace any score notification already on
        // screen.
        notificationManager.cancel(
            "Score Notifications",
            2
        )

        // Channels exist only from Android 8 (O). Creating a channel whose id already exists does
        // not reset the user's settings for it.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Score Notification"
            val description = "Permanent Notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(
                "score_permanent_notification",
                name,
                importance
            )
            mChannel.description = description
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            notificationManager.createNotificationChannel(mChannel)
            "score_permanent_notification"
        } else {
            "score_permanent_notification"
        }
        val i = Intent(context, SplashActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT refreshes an
        // existing PendingIntent that has the same request code.
        val pendingIntent =
            PendingIntent.getActivity(
                context, 0, i,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        /*
          Getting the Bitmap from Drawable resource
          */
        val largeIconBitmap = BitmapFactory.decodeResource(
            context.resources, R.drawable.ic_launcher_noti
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(largeIconBitmap)
            .setContentTitle(title)
            .setContentText(location)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setShowWhen(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(location)
            ).setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(title)
            )
        if (isPermission) {
            val notificationIntent = Intent(context, NotificationActivity::class.java)
            notificationIntent.putExtra("isPermission", locationPermission)
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val intent =
                PendingIntent.getActivity(
                    context,
                    locationPermission,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            builder.addAction(R.drawable.outline_gps_fixed_black_36, title, intent)
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText("")
            )
            // For permission problems, tapping the notification goes to NotificationActivity
            // instead of SplashActivity.
            builder.setContentIntent(intent)
        }

        // Below Android 8, the priority on the notification governs how it is shown. From Android
        // 8, the channel importance does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.priority = Notification.PRIORITY_MAX
        }
        val notification = builder.build()
        // The flags are set after build so that "clear all" cannot dismiss the notification.
        notification.flags =
            notification.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE or Notification.FLAG_ONGOING_EVENT
        notificationManager.notify(
            "Score Notifications",
            2,
            notification
        )
        // The widgets receive the title as the location text and the permission code as the score,
        // so they show the problem too.
        saveScore(title, locationPermission, location ?: "")
        scheduleNext()
    }

    /**
     * Runs the whole decision. It cancels the old notification and picks the location source. It
     * stops if there is no location or the feature is off, then derives the next interval from the
     * stored event time. A cached prediction is tried first, then the last database prediction,
     * then the network check, then fetchData. It returns failure only when the live input cannot
     * be parsed.
     */
    override fun doWork(): Result {
        Log.e("ScoreWorker1", "doWork:")
        cancelNotification()
        liveLocation = inputData.getBoolean("isLiveLocation", false)
        val isScoreFromMyLocationEnabled =
            prefs.getBoolean("SCORE_LOCATION", false)
        Log.e("ScoreWorker1", "doWork:$location")
        Log.e("ScoreWorker1", "doWork:isGps:$isScoreFromMyLocationEnabled")
        Log.e("ScoreWorker1", "doWork:isLiveLocation:$liveLocation")
        // The device-location path is taken either for live input or when the "SCORE_LOCATION"
        // preference is on.
        if (liveLocation || isScoreFromMyLocationEnabled) {
            if (liveLocation) {
                try {
                    latitude = inputData.getString("location_latitude")
                    longitude = inputData.getString("location_longitude")
                    timezoneId = TimeZoneLookup.getTimeZoneId(latitude!!.toDouble(), longitude!!.toDouble())
                    locationName = inputData.getString("location_name")
                    modifiedLocationName = inputData.getString("location_name")
                    // Id 1 is the device-location row, the same row the else branch reads.
                    locationId = 1
                } catch (e: Exception) {
                    return Result.failure()
                }
                Log.d("ScoreWorker1", "updateLocation:")
                // Stores the live coordinates in row 1 so that later runs without live input can
                // find them.
                sunTimesHelper.saveLocationSafely(
                    1,
                    LatLng(latitude!!.toDouble(), longitude!!.toDouble()),
                    locationName,
                    false,
                    true,
                    true
                )
                Log.d("ScoreWorker1", "getData:")
            } else {
                location = locationsDB.getLocationById(1)
                // The device location's row replaces the selected place that init read.
                latitude = location?.city
                longitude = location?.state
                timezoneId = location?.zone
                locationName = location?.condition
                locationId = location?.rating ?: 0
                modifiedLocationName = location?.country
                Log.e("ScoreWorker1", "myLocation:" + location?.country)
                Log.e("ScoreWorker1", "myLocation:" + location?.visibility)
                // busy is set before ensureLocationEnabled. Each path out of that call ends in
                // showOngoingNotification, which reaches scheduleNext, or in requestLocation, and
                // both clear busy. The loop polls every 500 ms until then.
                if (location == null) {
                    busy.set(true)
                    ensureLocationEnabled()
                    while (busy.get()) {
                        Thread.sleep(500)
                    }
                    return Result.success()
                } else if (locationsDB.isUnavailableLocationStale(
                        locationId.toLong(), location!!.condition
                    )
                ) {
                    // A stale unavailable row takes the same route as a missing one: location and
                    // permissions are checked again, and a new location is requested.
                    busy.set(true)
                    ensureLocationEnabled()
                    while (busy.get()) {
                        Thread.sleep(500)
                    }
                    return Result.success()
                }
            }
        }

        // With no location from any source, the alarm and the notification are both removed.
        if (location == null) {
            reschedule = false
            scheduleNext()
            return Result.success()
        }

        // A false result turns the schedule off and takes down the notification until something
        // schedules the worker again.
        if (!isFeatureEnabled(latitude!!, longitude!!)) {
            Log.e("ScoreWorker1", "doWork: isFeatureEnabled:false")
            reschedule = false
            scheduleNext()
            return Result.success()
        } else {
            Log.e("ScoreWorker1", "doWork: isFeatureEnabled:true")
            reschedule = true
        }
        // The stored time of the next sun event, or 0 if none is stored.
        var time = prefs.getLong(
            context.resources.getString(R.string.NAL_pref_date_key), 0
        )
        var currentEventLabel = sunTimesHelper.eventTitle
        // difHours uses integer division. A 5.5-hour gap gives 5, which is over 4, so the next run
        // is in 4 hours. A 4.5-hour gap gives 4, so the interval becomes 4 h 32 min. A 3-hour gap
        // gives 3 h 2 min.
        val dif = time - Calendar.getInstance().timeInMillis
        val difHours = dif / (60 * 60 * 1000L)
        Log.e("ScoreWorker1", "doWork:timeLeft:$dif")
        if (difHours > 4) {
            intervalMillis = 4 * 60 * 60 * 1000L
        } else if (dif < 0) {
            // The event has passed. The loop waits for the sun-time update to finish, then the
            // event time and label are read again for the next event.
            sunTimesHelper.updateDatePreferences(0, -1)
            while (sunTimesHelper.isUpdating) {
                try {
                    Thread.sleep(500)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intervalMillis = 4 * 60 * 60 * 1000L
            time = prefs.getLong(
                context.resources.getString(R.string.NAL_pref_date_key), 0
            )
            currentEventLabel = sunTimesHelper.eventTitle
        } else {
            intervalMillis = dif + 2 * 60 * 1000L // 2 minutes
        }
        // First shortcut. If a cached prediction is still inside its window, it is shown and no
        // fetch is needed.
        val isCurrentEventValid = isPredictionValid(

            currentEventLabel,
            locationId,
            modifiedLocationName!!,
            timezoneId!!
        )
        Log.e("ScoreWorker1", "doWork:predictionValid:$isCurrentEventValid")
        if (isCurrentEventValid) {
            scheduleNext()
            return Result.success()
        }

        // Check if the last stored prediction for that location is still valid
        val isLastEventStillValid = isLastPredictionValid(
            time,
            latitude!!,
            longitude!!, modifiedLocationName!!,
            timezoneId!!
        )
        Log.e("ScoreWorker1", "doWork:predictionValid2:$isLastEventStillValid")
        // Second shortcut. A valid prediction row for this event time and these coordinates also
        // makes a fetch unnecessary.
        if (isLastEventStillValid) {
            scheduleNext()
            return Result.success()
        }

        // Reading isOnline while offline shows "No Internet" and sets a 5-minute interval.
        // reschedule stays true, so the run retries.
        if (!isOnline) {
            Log.e("ScoreWorker1", "doWork:isOnline:no")
            scheduleNext()
            return Result.success()
        } else {
            Log.e("ScoreWorker1", "doWork:isOnline:yes")
        }

        // Update the security provider if needed
        try {
            // Updates the security provider through Play services. A failure is only printed, and
            // the fetch still runs.
            ProviderInstaller.installIfNeeded(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        fetchData()

        // fetchData always ends in scheduleNext, which leaves busy false. This loop only waits if
        // busy is still true at this point.
        while (busy.get()) {
            Thread.sleep(500)
        }
        return Result.success()
    }

    /**
     * Location names containing "Unknown" or "GPS DISABLED" lead to a notification, a 5-minute
     * retry and a widget score of -99. Otherwise it looks up the score entry for the current
     * event, keyed by "longitude,latitude" and the stored event id, and saves it as a score value
     * and a prediction row. doWork ignores the returned Result.
     */
    fun fetchData(): Result {
        Log.e("ScoreWorker1", "getData")
        notificationShown = false
        var keepTrying = false
        var title = ""
        var text = ""

        // contains is a case-sensitive substring test on the stored name.
        if (locationName!!.contains("Unknown")) {
            text =
                context.resources.getString(R.string.no_internet_connection)
            title = "Unknown Location"
            keepTrying = true
        } else if (locationName!!.contains("GPS DISABLED")) {
            title = "GPS is disabled"
            text = "Please enable location services"
            keepTrying = true
        }

        Log.e("ScoreWorker1", "getData:locationIssue:$keepTrying")
        if (keepTrying) {
            cancelNotification()
            showNotification(context, text, title)
            intervalMillis = 5 * 60 * 1000L // 5 mins
            scheduleNext()
            // The score -99 tells the widgets there is a location problem instead of a real score.
            saveScore(modifiedLocationName!!, -99, text)
            return Result.success()
        }

        // 1. Get previous score + used prediction (if any)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val previousTime = preferences.getLong(
            context.resources.getString(R.string.NAL_pref_date_key), 0
        )
        // A new SunTimesHelper2 is built here, separate from the field instance.
        val currentEventLabel = SunTimesHelper2(context).eventTitle
        Log.e("ScoreWorker1", "getData:locationIssue:getScoreSummary")
        val scoreEntry = PredictionHelper.getSunsetScoreEntry(
            currentEventLabel,
            "$longitude," + "$latitude",
            preferences.getInt(
                context.resources.getString(R.string.NAL_pref_sunburst_event_id_key),
                0
            )
                .toString()
        )
        Log.e("ScoreWorker1", "getData:locationIssue:summary:$scoreEntry")
        if (scoreEntry != null) {
            val changeTime = preferences.getLong(
                context.resources.getString(R.string.NAL_pref_date_key), 0
            )
            val changeDay = Calendar.getInstance()
            changeDay.timeInMillis = changeTime
            val now = Calendar.getInstance()
            // alertedValue is 0 when the stored event date is today and 1 otherwise. Example: an
            // event stored for today at 19:00 gives 0.
            var alertedValue = 1 // false
            if (changeDay[Calendar.YEAR] == now[Calendar.YEAR] && changeDay[Calendar.MONTH] == now[Calendar.MONTH] && changeDay[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH]) {
                alertedValue = 0 // true that it has been shown
            }
            // Gives the worker thread a Looper before DbHelper is used. Looper.prepare throws if
            // the thread already has one, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            val db = DbHelper(context)
            db.saveScoreValue(
                NotificationValue(
                    scoreEntry[0], modifiedLocationName,
                    Calendar.getInstance().timeInMillis.toString(), currentEventLabel, alertedValue
                )
            )
            // Saved with alerted false and keyed by the event time and coordinates.
            // isLastPredictionValid reads these rows on later runs.
            db.savePrediction(
                previousTime, latitude, longitude, scoreEntry[0],
                false, Calendar.getInstance().timeInMillis.toString(),
                timezoneId, modifiedLocationName
            )
            db.close()
            Log.e("ScoreWorker1", "getData: isNotificationShowed:$notificationShown")
        }
        scheduleNext()
        return Result.success()
    }

    /**
     * A property with side effects: reading it while offline posts a notification and changes
     * intervalMillis.
     */
    val isOnline: Boolean
        get() {
            if (!networkUtils.isNetworkConnected(context)) {
                showNotification(
                    context, context.resources.getString(R.string.no_internet_connection),
                    "No Internet"
                )
                intervalMillis = 5 * 60 * 1000L
                return false
            }
            return true
        }

    /**
     * Works only when the cache for the location id holds exactly 5 items. It prefers the item
     * whose index is 0 and otherwise falls back to the last item. A prediction stays usable for 4
     * hours after its date. It returns true only after showing the notification and updating the
     * widgets.
     */
    fun isPredictionValid(
        currentEventLabel: String,
        locationId: Int,
        modifiedLocationName: String,
        timezoneId: String
    ): Boolean {
        val preData: List<*> = PredictionCache(context).loadPredictions(locationId.toLong())
        Log.e("ScoreWorker1", "doWork:size" + preData.size)
        if (preData.size == 5) {
            var currentSunsetPrediction: PredictionItem? = null
            var preDataIndex = -1
            for (i in 0 until 5) {
                // If no item has index 0, this variable is left holding the last of the 5 items.
                currentSunsetPrediction = preData[i] as PredictionItem
                val createdAt = currentSunsetPrediction.date
                val validAt = currentSunsetPrediction.title
                Log.e("ScoreWorker1", "doWork:createdAt$createdAt")
                Log.e("ScoreWorker1", "doWork:validAt$validAt")
                if ((preData[i] as PredictionItem).index == 0) {
                    preDataIndex = i
                }
            }
            if (preDataIndex != -1) {
                currentSunsetPrediction = preData[preDataIndex] as PredictionItem
            }

            if (currentSunsetPrediction != null) {
                // The value is in milliseconds. Example: a prediction dated 10:00 UTC with the
                // time now 13:00 UTC leaves 1 hour, so it is used. At 14:30 the value is negative
                // and the method returns false.
                val hoursToValidTime =
                    currentSunsetPrediction.date.time + (4 * 60 * 60 * 1000L) - Utilities.currentUtcMillis()

                if (hoursToValidTime > 0) {
                    Log.e("ScoreWorker1", "doWork:currentPrediction")
                    // Sunrise events read the item's latitude value, and all other events read its
                    // longitude value. Both are rounded to an integer percentage.
                    val score: Int = if (currentEventLabel.contains("Sunrise")) {
                        currentSunsetPrediction.latitude.roundToInt()
                    } else {
                        currentSunsetPrediction.longitude.roundToInt()
                    }
                    val cur = Calendar.getInstance()
                    cur.timeInMillis = sunTimesHelper.savedDate.timeInMillis
                    val ints =
                        PredictionHelper.buildScoreEntry(
                            score
                        )
                    // Index 2 of the returned array is used as a string resource id for the score
                    // message.
                    if (ints != null) {
                        val text =
                            score.toString() + " % " + context.resources.getString(ints[2])
                        val subText = networkUtils.formatDate(
                            context, cur,
                            TimeZone.getTimeZone(timezoneId)
                        )
                        // The title joins the location name, the event label and the saved date,
                        // formatted in the location's time zone.
                        showNotification(
                            context, text,
                            "$modifiedLocationName $currentEventLabel $subText"
                        )
                        val scoreMsg = context.resources.getString(ints[2])
                        saveScore(modifiedLocationName, score, scoreMsg)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Looks for a valid prediction row for this event time and these coordinates. If one exists,
     * it saves the row again with its own event date, score and prediction date, the current time
     * zone and location name, and alerted true unless the stored text is exactly "false". It shows
     * nothing and returns true.
     */
    fun isLastPredictionValid(
        previousTime: Long, latitude: String, longitude: String,
        locationName: String, timezoneId: String
    ): Boolean {
        val db = DbHelper(context)
        val lastPrediction = db.getLatestPredictionIfValid(previousTime, latitude, longitude)
        Log.e("ScoreWorker1", "doWork:lastPrediction$lastPrediction")
        if (lastPrediction != null) {
            val alreadyNotifiedString = lastPrediction.getString(
                lastPrediction.getColumnIndex("alerted")
            )
            Log.e("ScoreWorker1", "lastPrediction:$alreadyNotifiedString")
            val expectedAtTime = lastPrediction.getString(
                lastPrediction.getColumnIndex("event_date")
            ).toLong()
            Log.e("ScoreWorker1", "lastPrediction:$expectedAtTime")
            val score = lastPrediction.getInt(
                lastPrediction.getColumnIndex("prediction_score")
            )
            Log.e("ScoreWorker1", "lastPrediction:$score")
            val hasBeenSeenAlreadyBoolString = lastPrediction.getString(
                lastPrediction.getColumnIndex("alerted")
            )
            Log.e("ScoreWorker1", "lastPrediction:$hasBeenSeenAlreadyBoolString")
            val predictionTime = lastPrediction.getString(
                lastPrediction.getColumnIndex("prediction_date")
            )
            Log.e("ScoreWorker1", "predictionDate:$predictionTime")
            // The cursor is closed before writing, and the helper is closed on both return paths.
            lastPrediction.close()
            db.savePrediction(
                expectedAtTime,
                latitude, longitude, score, !hasBeenSeenAlreadyBoolString
                    .equals("false"), predictionTime, timezoneId, locationName
            )
            db.close()
            return true
        }
        db.close()
        return false
    }

    /**
     * Pushes the result to the premium widgets, with the sun-time location summary as their
     * heading.
     */
    fun saveScore(locationTitle: String?, score: Int, text: String?) {
        val summaryTitle = sunTimesHelper.locationSummary
        val widgetUpdater = WidgetUpdater(context)
        widgetUpdater.updatePremiumWidgets(summaryTitle, locationTitle, score, text)
    }

    companion object {
        @JvmField val busy: AtomicBoolean = AtomicBoolean(false)

        /**
         * Posts the same tagged notification (id 2) as showOngoingNotification, but with no
         * action, no widget update and no scheduling. Used by isOnline, isPredictionValid and
         * fetchData.
         */
        @JvmStatic
        fun showNotification(
            context: Context,
            text: String?,
            title: String?
        ) {
            Log.e("ScoreWorker1", "buildScoreOnGoingNotification1")
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(
                "Score Notifications",
                2
            )
            // Uses the same channel id and settings as showOngoingNotification, so both
            // notifications share one channel.
            val channelId =
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val name: CharSequence = "Score Notification"
                    val description = "Permanent Notification"
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val mChannel = NotificationChannel(
                        "score_permanent_notification",
                        name,
                        importance
                    )
                    mChannel.description = description
                    mChannel.enableLights(false)
                    mChannel.enableVibration(false)
                    notificationManager.createNotificationChannel(mChannel)
                    "score_permanent_notification"
                } else {
                    "score_permanent_notification"
                }
            val i = Intent(context, SplashActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val pendingIntent =
                PendingIntent.getActivity(
                    context, 0, i,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            /*
             Getting the Bitmap from Drawable resource
             */
            val icon =
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_noti)
            val builder = NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setSmallIcon(R.drawable.notification_small_icon)
                .setLargeIcon(icon)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setShowWhen(true)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(title)
                ).setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(text)
                ).setAutoCancel(false)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.priority = Notification.PRIORITY_MAX
            }
            notificationManager.notify(
                "Score Notifications",
                2,
                builder.build()
            )
            Log.e("ScoreWorker1", "buildScoreOnGoingNotification1: isNotificationShowed:")
        }

        /**
         * Java-friendly entry point that only delegates to runSync.
         */
        @JvmStatic fun triggerSync(worker: ScoreWorker) {
            runSync(worker)
        }

        fun runSync(worker: ScoreWorker) {
            // Builds LocationWorkScheduler with the worker's application context and 0, then calls
            // initialize.
            val workManager = LocationWorkScheduler(worker.context.applicationContext, 0)
            workManager.initialize()
        }
    }
}
