/*
 * Builds sunrise and sunset calendar entries for the selected location over the next few days, as
 * a WorkManager job. doWork computes sun times for five consecutive days and keeps only events
 * still in the future. For each one it reads a cached prediction from DbHelper, or starts a thread
 * that runs addPredictionEntry to fetch one. Those threads and the main path share the results
 * list under its own lock, and doWork polls until every queued event has an entry. It then either
 * syncs all entries into the calendar or saves the partial ones and reschedules itself.
 */
package com.pa.skycandy.services.kt

import android.content.Context
import android.database.Cursor
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.astro.SunCalculator
import app.database.DbHelper
import app.database.DialogUtils
import app.database.LocationRepository
import app.database.PredictionHelper
import app.database.SunTimesHelper2
import com.google.android.gms.security.ProviderInstaller
import com.pa.skycandy.R
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver
import java.util.Calendar
import java.util.TimeZone

/**
 * context is kept as a property so the companion's addPredictionEntry can reach resources through
 * the worker instance it is given.
 */
class CalendarWorker(val context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    /**
     * One instance serves both the network check and the date formatting, including calls made
     * from fetch threads through the worker reference.
     */
    private var dialogUtils: DialogUtils = DialogUtils()

    override fun doWork(): Result {
        val locationRepository = LocationRepository(context)
        // With no selected location the job ends as a success, and no alarm is set to retry.
        val location = locationRepository.selectedLocation ?: return Result.success()
        val latitude: String? = location.city
        val longitude = location.state
        val timeZoneId = location.zone
        val locationName = location.country
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        //Make sure the user has selected a location to use and enabled the calendar. Or else simply pass.
        if (latitude == null ||
            longitude == null ||
            latitude.isEmpty() ||
            longitude.isEmpty() ||
            !preferences.getBoolean(
                context.resources.getString(R.string.NAL_pref_calendar_key), false
            )
        ) {
            // Returning success rather than failure keeps WorkManager from retrying a job that has
            // nothing to do.
            return Result.success()
        }
        //without a network connection, reschedule the task to try again in 5 minutes
        if (!dialogUtils.isNetworkConnected(context)) {
            // 1000 * 60 * 5.toLong() is 300000 ms, or five minutes; only the last operand is a
            // Long, which makes the product a Long.
            ServicesAlarmBroadcastReceiver.setCalendarAlarm(applicationContext, 1000 * 60 * 5.toLong(), false)
            return Result.success()
        }

        val currentTime = Calendar.getInstance()
        val timeInMillisecondsNow = currentTime.timeInMillis
        val databaseHelper = DbHelper(context)
        // The existing calendar prediction ids are read before any new data arrives and are handed
        // to syncCalendarEvents at the end.
        val entryMap = databaseHelper.getCalendarPredictionIds()

        // These counters start at -1 so the first upcoming event of each kind gets day offset 0;
        // they also give the expected result count after the loop.
        var sunriseAlreadyIncremented = -1
        var sunsetAlreadyIncremented = -1
        val results: ArrayList<PredictionHolder?> = ArrayList()
        //generate a set of sun times from today to 4 days from now, in order to ensure that
        //we have at least one search for both the upcoming sunrise and sunset.
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        // Setting the location's zone here makes the daily add below advance by calendar days in
        // that zone, not the device's zone.
        currentTime.timeZone = timeZone
        // Runs five iterations (0..4), covering today plus four days ahead.
        for (i in 0..4) {
            val sunTimesUtc =
                SunCalculator().getSunTimes(
                    currentTime.timeInMillis,
                    latitude.toDouble(),
                    longitude.toDouble(),
                )
            //now generate dates that correspond to the sunrise and sunset with today's date.
            val helper = SunTimesHelper2(context)
            // Sun times come from a millisecond instant, so they are aligned to the date held in
            // currentTime before being compared with now.
            helper.alignEventsToDate(sunTimesUtc, currentTime, timeZone)

            for (j in 0..1) {
                val eventName: String
                val eventInMillisecondsUtc: Long
                if (j == 0) {
                    eventName = context.resources.getString(R.string.sunrise)
                    eventInMillisecondsUtc = sunTimesUtc.sunrise
                } else {
                    eventName = context.resources.getString(R.string.sunset)
                    eventInMillisecondsUtc = sunTimesUtc.sunset
                }
                // Events already past are skipped and do not advance their counter. For example,
                // if today's sunrise is over but the sunset is not, the sunset gets offset 0 today
                // and tomorrow's sunrise gets offset 0.
                if (eventInMillisecondsUtc > timeInMillisecondsNow) {
                    val numberOfDaysPassed =
                        if (j == 0) ++sunriseAlreadyIncremented else ++sunsetAlreadyIncremented
                    val prediction = PredictionHolder()
                    // A null cursor means no usable cached prediction for this event and position,
                    // which sends the event to the network path.
                    val cursor: Cursor? = databaseHelper.getLatestPredictionIfValid(
                        eventInMillisecondsUtc,
                        latitude,
                        longitude
                    )
                    if (cursor != null) {
                        prediction.eventDate =
                            cursor.getString(cursor.getColumnIndex("event_date")).toLong()
                        prediction.score =
                            cursor.getInt(cursor.getColumnIndex("prediction_score"))
                        prediction.alerted =
                            java.lang.Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("alerted")))
                        prediction.predictionDate =
                            cursor.getString(cursor.getColumnIndex("prediction_date"))
                        prediction.lat =
                            cursor.getString(cursor.getColumnIndex("latitude"))
                        prediction.lon =
                            cursor.getString(cursor.getColumnIndex("longitude"))
                        // The cursor is closed as soon as its columns are copied into the holder.
                        cursor.close()
                        val score = prediction.score
                        prediction.title =
                            "$score%" + " " + context.resources.getString(
                                PredictionHelper.buildScoreEntry(prediction.score)!![2]
                            )
                        prediction.description = "$locationName $eventName " +
                                dialogUtils.formatDate(context, currentTime, timeZone)
                        // Fetch threads may be appending at the same moment, so every access to
                        // results locks on the list itself.
                        synchronized(results) { results.add(prediction) }
                    } else {
                        try {
                            // Any failure while updating the security provider is only printed,
                            // and the fetch still goes ahead.
                            ProviderInstaller.installIfNeeded(applicationContext)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        //nothing in the cache. Let's fetch the latest data to present up-to-date info.
                        val threadCalendar = Calendar.getInstance()
                        // The thread gets its own calendar set to the event time, because
                        // currentTime keeps advancing in the loop while the thread runs.
                        threadCalendar.timeInMillis = eventInMillisecondsUtc
                        val thread = Thread {
                            addPredictionEntry(
                                eventName,
                                longitude,
                                latitude,
                                numberOfDaysPassed,
                                results,
                                prediction,
                                eventInMillisecondsUtc,
                                this,
                                locationName,
                                threadCalendar,
                                timeZone,
                            )
                        }
                        thread.start()
                    }
                }
            }
            //increment the day for the next loop
            currentTime.add(Calendar.DATE, 1)
        }
        //make sure the results from the network finish before continuing
        while (synchronized(results) { results.size } < sunriseAlreadyIncremented + sunsetAlreadyIncremented + 2) {
            // Polls once per second until the list holds one entry per queued event. For example,
            // 5 future sunrises end the counter at 4 and 4 future sunsets end it at 3, so 4 + 3 +
            // 2 = 9 entries are expected. If no event is in the future, both counters stay -1 and
            // the bound is 0.
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //reschedule the task to try again in 5 minutes if any values weren't returned
        if (results.contains(null)) {
            // Fetches that failed added null, so only the entries that did arrive are saved, and
            // the calendar sync is skipped until the retry five minutes later.
            for (result: PredictionHolder? in results) {
                if (result != null) {
                    databaseHelper.savePrediction(
                        result.eventDate,
                        result.lat,
                        result.lon,
                        result.score,
                        result.alerted,
                        result.predictionDate,
                        timeZoneId,
                        locationName,
                    )
                }
            }
            ServicesAlarmBroadcastReceiver.setCalendarAlarm(applicationContext, 1000 * 60 * 5.toLong(), false)
        } else {
            //synchronize all results once they have come back from the network.
            databaseHelper.syncCalendarEvents(
                results, entryMap, timeZoneId, locationName
            )
        }
        //clean up and finish
        databaseHelper.close()
        return Result.success()
    }

    /**
     * Mutable fields let either the cached path or a fetch thread fill the holder in place after
     * it is created.
     */
    data class PredictionHolder(
        var eventDate: Long = 0L,
        var score: Int = 0,
        var alerted: Boolean = false,
        var predictionDate: String? = null,
        var title: String? = null,
        var description: String? = null,
        var lat: String? = null,
        var lon: String? = null,
    )

    companion object {

        /**
         * Runs on a background thread and appends one element to results, either the filled
         * prediction or null, which the count in the wait loop depends on.
         */
        private fun addPredictionEntry(
            eventName: String, longitude: String, latitude: String?, numberOfDaysPassed: Int,
            results: ArrayList<PredictionHolder?>,
            prediction: PredictionHolder,
            eventInMillisecondsUTC: Long,
            worker: CalendarWorker,
            locationName: String?,
            threadCalendar: Calendar,
            timeZone: TimeZone,
        ) {
            val calendarEntry = PredictionHelper.getSunsetScoreEntry(
                eventName, "$longitude,$latitude", "$numberOfDaysPassed"
            )
            if (calendarEntry != null) {
                prediction.eventDate = eventInMillisecondsUTC
                prediction.score = calendarEntry[0]
                prediction.alerted = false
                // The prediction date is stored as the current epoch milliseconds in string form.
                prediction.predictionDate = Calendar.getInstance().timeInMillis.toString()
                prediction.title =
                    "${prediction.score.toString()}%" + " " + worker.context.resources.getString(
                        calendarEntry[2]
                    )
                prediction.description = "$locationName $eventName " +
                        worker.dialogUtils.formatDate(worker.context, threadCalendar, timeZone)
                prediction.lat = latitude
                prediction.lon = longitude
                synchronized(results) { results.add(prediction) }
            } else {
                // A null tells doWork that this event got no data, which triggers the five-minute
                // reschedule.
                synchronized(results) { results.add(null) }
            }
        }
    }
}
