/*
 * Runs a countdown inside a WorkManager coroutine worker, showing an ongoing, high-importance
 * notification that is reposted every second with the remaining mm:ss and a progress bar. doWork
 * sets up the tap intent and channel first, then loops, taking 1000 ms off the input time after
 * each one-second delay, until the time goes negative or the shared companion flag reads false.
 * Its finally block clears the flag and cancels the notification, whether the loop ends, is
 * cancelled or throws.
 */
package com.pa.skycandy.services.kt

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pa.skycandy.R
import com.pa.skycandy.billing.SplashActivity
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

class CountdownNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        const val TAG = "CDNWorker"
        /**
         * Set true when doWork starts; it is public, so other code can read it or set it false to
         * make the running loop exit on its next pass.
         */
        @JvmField var isCountdownWorkerRunning = AtomicBoolean(false)
    }

    /**
     * Filled in by setPI before the first updateNotification, which uses it as the tap action.
     */
    private var pendingIntent: PendingIntent? = null

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to NotificationCompat.Builder; before
            // Android O there are no channels, so priority is set instead.
            val notificationChannel = NotificationChannel(
                "countdown_notification",
                "Countdown Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun setPI() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat call updates the same
        // PendingIntent rather than adding another.
        pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    @SuppressLint("DefaultLocale")
    private fun updateNotification(timeLeft: Long, startTime: Long, title: String) {
        // Calculate the minutes and seconds
        val totalSeconds = timeLeft / 1000
        // For example, a timeLeft of 125000 ms gives 125 s, shown as 02:05.
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        // Elapsed share of the total as a percent, for example startTime 60000 and timeLeft 45000
        // give 15000 * 100 / 60000 = 25.
        val percentTime: Int = ((startTime - timeLeft) * 100 / startTime).toInt()
        val largeIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_noti)

        val mNotification = NotificationCompat.Builder(context, "countdown_notification")
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(String.format("%02d:%02d", minutes, seconds))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, percentTime, false).apply {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    setPriority(NotificationCompat.PRIORITY_MAX)
                }
            }
            .build()

        mNotification.flags = mNotification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE
        // doWork must pass the same tag and id 3 to cancel in order to remove this notification.
        notificationManager.notify("Countdown Notifications", 3, mNotification)
    }

    override suspend fun doWork(): Result {
        Log.e(TAG, "DoWork:")

        isCountdownWorkerRunning.set(true)

        setPI()
        createNotificationChannel()

        // Read as milliseconds, since each pass subtracts 1000 after a one-second delay.
        var timeLeft = inputData.getLong("TIME_LEFT", 10)
        val title = inputData.getString("TITLE") ?: ""

        val totalTime = timeLeft
        try {
            // Zero is included, so a TIME_LEFT of 3000 posts 3000, 2000, 1000 and 0, which is four
            // updates over about four seconds.
            while (isCountdownWorkerRunning.get() && timeLeft >= 0) {
                updateNotification(timeLeft, totalTime, title)
                // If the work is cancelled, delay throws at this point, and the finally block
                // still runs.
                delay(1000)
                timeLeft -= 1000
            }
        } finally {
            isCountdownWorkerRunning.set(false)
            notificationManager.cancel("Countdown Notifications",3)
        }
        return Result.success()
    }
}
