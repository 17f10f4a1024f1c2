/*
 * Enqueues a one-off location worker, watches its result through LiveData, and passes either the
 * reported place or an error code on to follow-up work. initialize must run first. It enqueues two
 * unique MyLocationWorker2 requests, each replacing any pending request under its own unique name,
 * and attaches an observer to the immediate one only. On success the observer calls
 * updateLocation, which chooses score or countdown work on ServicesAlarmBroadcastReceiver by mode.
 * On failure it calls updateLocationIssue, which posts a notification, and the observer removes
 * itself once the work reaches any finished state.
 */
package app.database

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pa.skycandy.R
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver
import com.pa.skycandy.services.kt.MyLocationWorker2
import com.pa.skycandy.services.kt.ScoreWorker
import java.util.concurrent.TimeUnit

/**
 * mode picks the follow-up in updateLocation: 0 starts score work and any other value starts
 * countdown work.
 */
class LocationWorkScheduler(private val context: Context, private val mode: Int) {
    fun initialize() {

        // Immediate request; its id is the one the observer below tracks.
        val locationWorker2 = OneTimeWorkRequest.Builder(MyLocationWorker2::class.java).
            addTag("MyLocationWorker2_TAG").build()

        // REPLACE cancels any pending work under this unique name, so calling initialize again
        // leaves only the newest request queued.
        WorkManager
            .getInstance(context.applicationContext)
            .enqueueUniqueWork(
                "My_Location_Worker",
                ExistingWorkPolicy.REPLACE, locationWorker2)

        // This request waits for its initial delay and is never observed here, so its result does
        // not reach updateLocation; its own unique name keeps it from replacing the first request.
        val locationWorker3 = OneTimeWorkRequest.Builder(MyLocationWorker2::class.java)
            .addTag("MyLocationWorker2_TAG2")
            .setInitialDelay(86400000000L,TimeUnit.SECONDS)
            .build()

        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                "My_Location_Worker2",
                ExistingWorkPolicy.REPLACE, locationWorker3
            )

        val info = WorkManager
            .getInstance(context.applicationContext)
            .getWorkInfoByIdLiveData(locationWorker2.id)

        val infoLiveData = info
        // The observer is registered with observeForever and has no lifecycle owner, so removing
        // itself on a finished state is the only way it detaches.
        val observer = object : Observer<WorkInfo?> { override fun onChanged(info: WorkInfo?) {
            if (info?.state != null) {
                // Finished covers SUCCEEDED, FAILED and CANCELLED; a cancelled run ends up in the
                // last branch and is only logged.
                if (info.state.isFinished) infoLiveData.removeObserver(this)
                if (info.state.isFinished && info.state == WorkInfo.State.SUCCEEDED) {
                    Log.d("MyLocWorkerH2", "Worker: Result:SUCCEEDED")
                    // A key the worker did not set in its output Data yields the 200.0 default
                    // rather than an exception.
                    var latitude = info.outputData.getDouble("LOCATION_LATITUDE",200.0)
                    var longitude = info.outputData.getDouble("LOCATION_LONGITUDE",200.0)
                    var name = info.outputData.getString("LOCATION_NAME")
                    var countryCode = info.outputData.getString("LOCATION_COUNTRY_CODE")

                    Log.d("MyLocWorkerH2", "latitude - $latitude")
                    Log.d("MyLocWorkerH2", "latitude - $longitude")
                    Log.d("MyLocWorkerH2", "name - $name")
                    Log.d("MyLocWorkerH2", "countryCode - $countryCode")

                    // A null name or country code is passed on as an empty string.
                    updateLocation(
                        latitude,
                        longitude,
                        name ?: "",
                        countryCode ?: ""
                    )
                } else if (info.state == WorkInfo.State.FAILED) {
                    // Falls back to -104 when the failed worker set no LOCATION_ISSUE value.
                    var errorCode = info.outputData.getInt("LOCATION_ISSUE", -104)
                    Log.d("MyLocWorkerH2", "Worker: Result:FAILED - $errorCode")
                    updateLocationIssue(errorCode)
                } else {
                    Log.d("MyLocWorkerH2", "Worker: Result:${info.state}")
                }
            }
        } }
        info.observeForever(observer)
    }

    fun updateLocation(lat: Double, long: Double, name: String, countryCode: String) {
        // Any exception while starting follow-up work is logged and swallowed, so it never
        // propagates out of the observer callback.
        try {
            if (mode == 0) {
                Log.d("MyLocWorkerH2", "updateLocation:ALERT_SCORE")
                ServicesAlarmBroadcastReceiver.scoreWorker(context, lat, long, name)
            } else {
                Log.d("MyLocWorkerH2", "updateLocation:countdown")
                ServicesAlarmBroadcastReceiver.countdownWorker(context, lat, long, name)
            }
        } catch (e: Exception) {
            Log.e("MyLocWorkerH2", "updateWidget:error" + e.localizedMessage)
        }
    }

    fun updateLocationIssue(errorCode: Int) {
        try {
            ScoreWorker.showNotification(context, context.resources.getString(R.string.NAL_location_error), "Location Issue")
            Thread { }.start()
        } catch (e: Exception) {
            Log.e("MyLocWorkerH2", "updateLocationIssue:error" + e.localizedMessage)
        }
    }

}
