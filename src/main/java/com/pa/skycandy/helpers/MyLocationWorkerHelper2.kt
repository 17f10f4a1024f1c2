/*
 * Runs a one-off location worker and forwards its result to a score or countdown job, or shows a
 * notification on failure. getLocation enqueues two unique work requests and observes the first
 * one's WorkInfo. Each state change goes to onWorkInfo, which reads the worker's output data and
 * calls updateLocation or updateLocationIssue on the helper. alertType, fixed at construction,
 * picks which job updateLocation starts.
 */
package com.pa.skycandy.helpers

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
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

class MyLocationWorkerHelper2(private val context: Context, private val alertType: Int) {

    companion object {
        private const val TAG = "MyLocWorkerH2"

        /**
         * Lives in the companion but takes the helper instance, which lets it reach the helper's
         * private methods. A null WorkInfo or state is ignored.
         */
        private fun onWorkInfo(helper: MyLocationWorkerHelper2, workInfo: WorkInfo?) {
            if (workInfo?.state != null) {
                if (workInfo.state.isFinished && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    Log.d(TAG, "Worker: Result:SUCCEEDED")
                    // When a key is missing, the default of 200.0 lies outside valid latitude and
                    // longitude ranges, and the null name and country code become empty strings
                    // below.
                    val latitude = workInfo.outputData.getDouble("LOCATION_LATITUDE", 200.0)
                    val longitude = workInfo.outputData.getDouble("LOCATION_LONGITUDE", 200.0)
                    val name = workInfo.outputData.getString("LOCATION_NAME")
                    val countryCode = workInfo.outputData.getString("LOCATION_COUNTRY_CODE")

                    Log.d(TAG, "latitude - $latitude")
                    Log.d(TAG, "longitude - $longitude")
                    Log.d(TAG, "name - $name")
                    Log.d(TAG, "countryCode - $countryCode")

                    helper.updateLocation(latitude, longitude, name ?: "", countryCode ?: "")

                } else if(workInfo.state == WorkInfo.State.FAILED) {
                    // On failure the worker's LOCATION_ISSUE code is read, with -104 used when the
                    // output has none.
                    val errorCode = workInfo.outputData.getInt("LOCATION_ISSUE", -104)
                    Log.d(TAG, "Worker: Result:FAILED - $errorCode")
                    helper.updateLocationIssue(errorCode)
                } else {
                    Log.d(TAG, "Worker: Result:${workInfo.state}")
                }
            }
        }
    }


    fun getLocation() {
        val locationWorker = OneTimeWorkRequest.Builder(MyLocationWorker2::class.java)
            .addTag("MyLocationWorker2_TAG").build()
        val locationWorker1 = OneTimeWorkRequest.Builder(MyLocationWorker2::class.java)
            .addTag("MyLocationWorker2_TAG2").setInitialDelay(86400L * 1000000L, TimeUnit.SECONDS).build()
        val wManager = WorkManager.getInstance(context.applicationContext)
        // REPLACE cancels any pending work under the same unique name, so repeated calls leave one
        // request per name.
        wManager.enqueueUniqueWork("My_Location_Worker", ExistingWorkPolicy.REPLACE, locationWorker)
        val wManager2 = WorkManager.getInstance(context)
        wManager2.enqueueUniqueWork("My_Location_Worker2", ExistingWorkPolicy.REPLACE, locationWorker1)

        val workInfoLiveData: LiveData<WorkInfo?> = wManager.getWorkInfoByIdLiveData(locationWorker.id)
        // observeForever has no lifecycle owner, so the observer removes itself once the work
        // reaches a finished state.
        workInfoLiveData.observeForever(object : Observer<WorkInfo?> {
            override fun onChanged(value: WorkInfo?) {
                onWorkInfo(this@MyLocationWorkerHelper2, value)
                if (value?.state?.isFinished == true) workInfoLiveData.removeObserver(this)
            }
        })
    }


    private fun updateLocation(latitude: Double, longitude: Double, locationName: String, countryCode: String) {
        try {
            // 0 starts the score worker and any other value starts the countdown worker, and
            // exceptions from either are logged rather than thrown.
            if (alertType == 0) {
                Log.d(TAG, "updateLocation:ALERT_SCORE")
                ServicesAlarmBroadcastReceiver.scoreWorker(context, latitude, longitude, locationName)
            } else {
                Log.d(TAG, "updateLocation:countdown")
                ServicesAlarmBroadcastReceiver.countdownWorker(context, latitude, longitude, locationName)
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateWidget:error" + e.localizedMessage)
        }
    }


    private fun updateLocationIssue(errorCode: Int) {
        try {
            val msgTitle = "Location Issue"
            val msgBody = context.resources.getString(R.string.NAL_location_error)
            // The notification uses a fixed title and a resource body, and any exception is
            // logged.
            ScoreWorker.showNotification(context, msgBody, msgTitle)
            val emptyIssueHandler = Thread { }
            emptyIssueHandler.start()
        } catch (e: Exception) {
            Log.e(TAG, "updateLocationIssue:error" + e.localizedMessage)
        }
    }
}
