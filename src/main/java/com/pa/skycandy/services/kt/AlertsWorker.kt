/*
 * Runs a background check that notifies the user when the forecast quality for a saved alert
 * location reaches their chosen threshold. doWork returns early when alerts are off, no alert
 * location is stored, or the device is offline. Otherwise it hands the cursor to handleAlertCursor
 * on a new thread and polls the shared isAlertWorkerRunning flag until a prediction callback
 * clears it. That callback scores the next sun event, compares the score with the preference limit
 * and, if the limit is met, calls buildAlertNotification. callAgain then either cancels the alarm
 * and notification or resets the stored alert notification data, depending on what doWork found.
 */
package com.pa.skycandy.services.kt

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pa.skycandy.R
import com.pa.skycandy.billing.SplashActivity
import com.pa.skycandy.helpers.DbHelper
import com.pa.skycandy.helpers.PrefDataHelper
import com.pa.skycandy.helpers.PremiumPredictionHelper
import com.pa.skycandy.helpers.UtilityWithContext
import com.pa.skycandy.model.PredictionT
import com.pa.skycandy.model.UserLocation
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver
import com.pa.skycandy.util.UtilityKt
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField

@Suppress("DEPRECATION")
class AlertsWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
{
    private var utilityWithContext: UtilityWithContext

    /**
     * Set true once an alert location is found. callAgain reads it to choose between tearing down
     * the alarm and resetting the notification data.
     */
    private var callAgain = false

    companion object
    {
        private const val TAG = "AlertsWorker1"

        // Shared across instances and threads, and exposed to Java as a static field. doWork's
        // wait loop ends only once a prediction callback sets it false.
        @JvmField
        var isAlertWorkerRunning = AtomicBoolean(false)
        const val NOTIFICATION_TAG = "Alert Notifications"
        const val NOTIFICATION_CHANNEL_ID = "alert_notification"

        // Reads the row the cursor is positioned on, then closes the cursor, so one location is
        // handled per call. The column values arrive as strings and are parsed into the
        // UserLocation.
        private fun handleAlertCursor(cursor: Cursor, alertsWorker: AlertsWorker, preferences: SharedPreferences)
        {
            lateinit var location: UserLocation
            val locationId = cursor.getString(cursor.getColumnIndex("alert_location_id"))
            val sunriseSetName = cursor.getString(cursor.getColumnIndex("alert_sunriseset"))
            val longitude = cursor.getString(cursor.getColumnIndex("alert_longitude"))
            val latitude = cursor.getString(cursor.getColumnIndex("alert_latitude"))
            val locationName = cursor.getString(cursor.getColumnIndex("alert_location_name"))
            val timeZone = cursor.getString(cursor.getColumnIndex("alert_timezone"))
            cursor.close()
            Log.e(TAG, "getData")

            location = UserLocation()
            location.id = locationId.toLong()
            location.name = locationName
            location.lat = latitude.toDouble()
            location.lng = longitude.toDouble()
            location.timeZone = timeZone

            // Marks the prediction request as outstanding; only onSunForecastFound and
            // onSunForecastError clear it again.
            isAlertWorkerRunning.set(true)

            PremiumPredictionHelper(
                alertsWorker.context,
                location,
                object : PremiumPredictionHelper.PremiumPredictionHelperCallback
                {
                    override fun onSunForecastFound(
                        prediction: List<PredictionT>
                    )
                    {
                        // Scores the first prediction whose next sun event is non-empty. "Sunrise"
                        // takes the rounded sunrise percentage and anything else takes the sunset
                        // one; for example, 72.5 rounds to 73. If no prediction yields an event,
                        // score stays 0.
                        var score = 0
                        for (predictionT in prediction)
                        {
                            val nextEventStr = UtilityKt().nextSunEvent1(predictionT)
                            Log.e(TAG, "doWork:nextEventStr$nextEventStr")

                            if (nextEventStr.isNotEmpty())
                            {
                                score = if (nextEventStr == "Sunrise")
                                    Math.round(predictionT.sunrisequalityPercent).toInt()
                                else Math.round(predictionT.sunsetqualityPercent).toInt()

                                break
                            }
                        }
                        Log.e(TAG, "doWork::score:" + score)

                        // The limit is stored as a string preference with a resource default and
                        // parsed to an int. With score 73 and limit "70" the notification is
                        // built; with limit "80" only the below-threshold log runs.
                        val limit = preferences.getString(
                            alertsWorker.applicationContext.getString(R.string.NAL_pref_alert_limit_key),
                            alertsWorker.applicationContext.getString(R.string.NAL_pref_alert_limit_default_value)
                        )

                        if (score >= limit!!.toInt())
                        {
                            Log.e(TAG, "doWork:above:threshold")
                            val notificationText =
                                alertsWorker.applicationContext.getString(R.string.NAL_alert_notification_text)
                            val limitStr = preferences.getString(
                                alertsWorker.applicationContext.getString(R.string.NAL_pref_alert_limit_key),
                                alertsWorker.applicationContext.getString(R.string.NAL_pref_alert_limit_default_value)
                            )
                            // The template receives the sun event name from the alert row and the
                            // limit as an integer.
                            val text = java.lang.String.format(
                                notificationText,
                                sunriseSetName, limitStr?.toInt()
                            )
                            alertsWorker.buildAlertNotification(
                                alertsWorker.applicationContext,
                                score.toString() + "% " + alertsWorker.applicationContext.getString(R.string.alert_notification_title),
                                "$locationName $text"
                            )
                        }
                        else
                        {
                            Log.e(TAG, "doWork:below:threshold")
                        }
                        // Clearing the flag lets doWork's polling loop exit. It runs after the
                        // notification is posted, so the worker cannot return before the
                        // notification exists.
                        isAlertWorkerRunning.set(false)
                    }

                    // Status updates leave the flag untouched, so doWork keeps waiting until a
                    // found or error callback arrives.
                    override fun onSunForecastApiStatus(apiStatus: String)
                    {
                    }

                    override fun onSunForecastError(errorId: Int)
                    {
                        isAlertWorkerRunning.set(false)
                    }
                }
            ).getToken(false)
        }
    }

    init
    {
        utilityWithContext = UtilityWithContext()
    }

    /**
     * Creates the high-importance channel on Android O and later, where creating an existing
     * channel id again is harmless. It then posts a notification that reopens SplashActivity in a
     * fresh task.
     */
    internal fun buildAlertNotification(context: Context, title: String, text: String)
    {
        Log.e(TAG, "buildAlertNotification :")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as
                NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            val channel: NotificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Alerts",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(true)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            // Vibration pattern: start at once, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(context, SplashActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. With request code
        // 0, every alert reuses the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_launcher_noti
        )
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(R.string.NAL_app_name_skycandy)
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    text
                )
            )
            .setOngoing(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // Before Android O, the priority rather than the channel importance decides how intrusive
        // the notification is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) notification.setPriority(
            NotificationCompat.PRIORITY_MAX)
        val n = notification.build()
        // These flags stop the user from swiping or clearing the notification, so it stays until
        // callAgain cancels it.
        n.flags = n.flags or (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE)
        // The tag together with id 4 identifies this notification; callAgain must use the same
        // pair to cancel it.
        notificationManager.notify(NOTIFICATION_TAG, 4, n)
    }

    /**
     * Alerts being disabled or no alert location existing leaves callAgain false, so the alarm and
     * the notification are cancelled. Once a location is found the field is true, so even the
     * offline exit resets the stored alert data instead. Both branches clear the running flag.
     */
    private fun callAgain()
    {
        Log.e(TAG, "callAgain:firstAlarmTimeInMillis:$callAgain :")
        if (!callAgain)
        {
            ServicesAlarmBroadcastReceiver.cancelAlertsAlarmNoti(context)
            val notificationManager = applicationContext.getSystemService(Context
                .NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NOTIFICATION_TAG, 4)
        }
        else
        {
            val prefDataHelper = PrefDataHelper(applicationContext)
            prefDataHelper.setAlertNotificationData1(false, -1, null, false)
        }
        isAlertWorkerRunning.set(false)
    }

    override fun doWork(): Result
    {
        Log.e(TAG, "doWork :")
        // Reset at the start so that only this run's findings decide which callAgain branch is
        // taken.
        callAgain = false
        // Set before the thread starts, so the wait loop below cannot see false before the
        // prediction work has begun.
        isAlertWorkerRunning.set(true)
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context)
        if (!preferences.getBoolean(context.resources.getString(R.string.NAL_pref_alerts_key), false))
        {
            Log.e(TAG, "doWork:alerts:enabled:no :")
            callAgain()
            return Result.success()
        }

        val dBHelper = DbHelper(applicationContext)
        // moveToFirst both checks for at least one row and positions the cursor on the row that
        // handleAlertCursor reads.
        val cursor = dBHelper.alertLocation
        if (cursor.moveToFirst())
        {
            Log.e(TAG, "doWork:alerts:enabled:yes:locations:count:" + cursor.count)
            callAgain = true
        }
        else
        {
            Log.e(TAG, "doWork:alerts:enabled:no:locations")
            cursor.close()
            dBHelper.close()
            callAgain()
            return Result.success()
        }

        var pfThread: Thread
        if (utilityWithContext.isOnLine(this.context))
        {
            Log.e(TAG, "doWork:online:yes")
            // The thread takes over the cursor and closes it after reading its row.
            pfThread = Thread { handleAlertCursor(cursor, this, preferences) }
            pfThread.start()
        }
        else
        {
            Log.e(TAG, "doWork:online:no")
            cursor.close()
            dBHelper.close()
            callAgain()
            return Result.success()
        }
        dBHelper.close()

        // Wait until the prediction callback has finished
        while (isAlertWorkerRunning.get()) Thread.sleep(500)

        // This point is reached only after the flag drops, that is, after a prediction callback
        // has run. Worker runs doWork on a background thread, so the 500 ms polling here does not
        // block the UI.
        callAgain()
        Log.e(TAG, "doWork:return:final")
        return Result.success()
    }
}
