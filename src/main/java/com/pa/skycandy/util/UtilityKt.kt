/*
 * Builds centered dialogs sized as a fraction of the screen, and works out whether a prediction's
 * sunrise or sunset should be named as the sun event to show. Both sun methods parse UTC
 * timestamps from PredictionT, set calendars in the location's time zone, and compare their
 * instants with the current time through the same four-way branch; true in that branch means
 * "Sunset". nextSunEventFree gives up with "" when either time or the zone is missing and appends
 * the event's local date. nextSunEvent1 treats a missing or empty time as the epoch and returns
 * only the bare word. Parse failures are logged and yield "".
 */
package com.pa.skycandy.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.pa.skycandy.model.PredictionT

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class UtilityKt {

    companion object {
        const val TAG = "UtilityKt"
    }

    /**
     * widthQ and heightQ are fractions of the screen size in pixels: a 1080 px wide screen with
     * widthQ 0.9 gives 972 px. Any value of zero or less keeps WRAP_CONTENT for that side.
     */
    fun createCustomDialog(context: Context, v: View, isCancellable: Boolean, widthQ: Double, heightQ: Double): Dialog {

        // The dialog is returned unshown; the caller must call show().
        val dialog = Dialog(context)
        dialog.setCancelable(isCancellable)
        dialog.setContentView(v)
        val window = dialog.window
        // The params take the window's current attributes first, so only width and height change.
        val wlp = WindowManager.LayoutParams()

        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        if (widthQ > 0) width = (context.resources.displayMetrics.widthPixels * widthQ).toInt()
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (heightQ > 0) height = (context.resources.displayMetrics.heightPixels * heightQ).toInt()

        // The transparent background lets the content view's own background and shape show at the
        // window's edges.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.let { wlp.copyFrom(it) }
        wlp.width = width
        wlp.height = height
        // With a null window none of the sizing, background or gravity is applied, and the dialog
        // still comes back.
        window?.attributes = wlp
        window?.setGravity(Gravity.CENTER)

        return dialog
    }

    @SuppressLint("SimpleDateFormat")
    fun nextSunEventFree(freePrediction: PredictionT): String {

        // A missing sunrise, sunset or zone makes the result "" before anything is parsed.
        val sunriseFromApi = freePrediction.validAtSunrise ?: return ""
        val sunsetFromApi = freePrediction.validAtSunset ?: return ""
        val locationTimeZone = freePrediction.location.timeZone ?: return ""

        Log.e(TAG, "nextSunEvent:ok ")

        var xDate = ""

        try {
            // Timestamps must look like yyyy-MM-dd'T'HH:mm:ss'Z' and are read as UTC; any other
            // shape throws ParseException, caught below.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            // An unknown zone ID gives GMT, per TimeZone.getTimeZone; the zone only affects the
            // printed date, not the instants compared.
            val tz = TimeZone.getTimeZone(locationTimeZone)

            //////////////// sunrise ////////////////
            val sunriseValidTimeCal = Calendar.getInstance()
            sunriseValidTimeCal.timeZone = tz
            val sunriseValidTimeDate = inputFormat.parse(sunriseFromApi)
            if (sunriseValidTimeDate != null) {
                sunriseValidTimeCal.time = sunriseValidTimeDate
            }
            //////////////// sunrise ////////////////

            //////////////// sunset ////////////////
            val sunsetValidTimeCal = Calendar.getInstance()
            sunsetValidTimeCal.timeZone = tz
            val sunsetValidTimeDate = inputFormat.parse(sunsetFromApi)
            if (sunsetValidTimeDate != null) {
                sunsetValidTimeCal.time = sunsetValidTimeDate
            }
            //////////////// sunset ////////////////

            //////////////// calculation ////////////////
            val currentTimeCal = Calendar.getInstance()
            currentTimeCal.timeZone = tz
            // The current instant in millis; setting the zone does not change it.
            val currentTimeInLong = currentTimeCal.timeInMillis
            // Cases: both events ahead picks the earlier one; sunset passed but sunrise ahead
            // always gives Sunrise; sunrise passed but sunset ahead always gives Sunset; both
            // passed picks the later one. Ties go to Sunset. E.g. sunrise 06:00, sunset 18:00, now
            // 12:00 gives Sunset.
            val nextEvent: Boolean = (if (currentTimeInLong < sunriseValidTimeCal.timeInMillis) {
                if (currentTimeInLong < sunsetValidTimeCal.timeInMillis) {
                    sunriseValidTimeCal >= sunsetValidTimeCal
                } else {
                    sunriseValidTimeCal <= sunsetValidTimeCal
                }
            } else {
                if (currentTimeInLong < sunsetValidTimeCal.timeInMillis) {
                    sunriseValidTimeCal <= sunsetValidTimeCal
                } else {
                    sunriseValidTimeCal <= sunsetValidTimeCal
                }
            })
            if (!nextEvent) {
                // The date is printed in the location's zone, so an event at 02:00 UTC in a zone
                // five hours behind shows the previous calendar day.
                val sunriseValidOutputFormat = SimpleDateFormat("MMM dd, yyyy")
                sunriseValidOutputFormat.timeZone = tz
                xDate =
                    if (sunriseValidTimeDate != null) "Sunrise " + sunriseValidOutputFormat.format(
                        sunriseValidTimeDate
                    ) else "Sunrise"
            } else {
                val sunsetValidOutputFormat = SimpleDateFormat("MMM dd, yyyy")
                sunsetValidOutputFormat.timeZone = tz
                xDate =
                    if (sunsetValidTimeDate != null) "Sunset " + sunsetValidOutputFormat.format(
                        sunsetValidTimeDate
                    ) else "Sunset"
            }
            //////////////// calculation ////////////////

            //////////////// For Logging Purpose ////////////////
            Log.e(TAG, "nextSunEvent:sunriseValidTimeCal: ${sunriseValidTimeCal.timeInMillis}")
            Log.e(TAG, "nextSunEvent:sunsetValidTimeCal: ${sunsetValidTimeCal.timeInMillis}")
            Log.e(TAG, "nextSunEvent:currentTimeInLong:$currentTimeInLong")
            Log.e(TAG, "nextSunEvent:nextEvent:${!nextEvent}")
            Log.e(TAG, "nextSunEvent:nextEventStr:$xDate")
            //////////////// For Logging Purpose ////////////////

        } catch (e: ParseException) {
            Log.e(TAG, "ParseException: ${e.localizedMessage}")
        }

        return xDate
    }

    @SuppressLint("SimpleDateFormat")
    fun nextSunEvent1(freePrediction: PredictionT): String {

        // Only a missing zone returns early here; missing times are handled below.
        val locationTimeZone = freePrediction.location.timeZone ?: return ""

        Log.e(TAG, "nextSunEvent:ok ")

        var xDate = ""

        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val tz = TimeZone.getTimeZone(locationTimeZone)

            //////////////// sunrise ////////////////
            val sunriseValidTimeCal = Calendar.getInstance()
            sunriseValidTimeCal.timeZone = tz
            val sunriseFromApi = freePrediction.validAtSunrise
            if (sunriseFromApi != null) {
                if (sunriseFromApi.isEmpty()) {
                    // Epoch 0 puts a missing event in the past. With one time missing, that event
                    // is never named: a missing sunrise plus a future sunset gives Sunset, and a
                    // missing sunrise plus a past sunset also gives Sunset.
                    sunriseValidTimeCal.timeInMillis = 0
                } else {
                    val sunriseValidTimeDate = inputFormat.parse(sunriseFromApi)
                    if (sunriseValidTimeDate != null) {
                        sunriseValidTimeCal.time = sunriseValidTimeDate
                    }
                }
            } else {
                sunriseValidTimeCal.timeInMillis = 0
            }
            //////////////// sunrise ////////////////

            //////////////// sunset ////////////////
            val sunsetValidTimeCal = Calendar.getInstance()
            sunsetValidTimeCal.timeZone = tz
            val sunsetFromApi = freePrediction.validAtSunset
            if (sunsetFromApi != null) {
                if (sunsetFromApi.isEmpty()) {
                    sunsetValidTimeCal.timeInMillis = 0
                } else {
                    val sunsetValidTimeDate = inputFormat.parse(sunsetFromApi)
                    if (sunsetValidTimeDate != null) {
                        sunsetValidTimeCal.time = sunsetValidTimeDate
                    }
                }
            } else {
                sunsetValidTimeCal.timeInMillis = 0
            }
            //////////////// sunset ////////////////

            //////////////// calculation ////////////////
            when {
                // Both times missing or empty: nothing to compare, so the empty result is
                // returned.
                sunriseValidTimeCal.timeInMillis == 0L && sunsetValidTimeCal.timeInMillis == 0L -> {
                    return xDate
                }

                else -> {
                    val currentTimeCal = Calendar.getInstance()
                    currentTimeCal.timeZone = tz
                    val currentTimeInLong = currentTimeCal.timeInMillis
                    // Same four-way branch as nextSunEventFree, with the same tie going to Sunset.
                    val nextEvent: Boolean = (if (currentTimeInLong < sunriseValidTimeCal.timeInMillis) {
                        if (currentTimeInLong < sunsetValidTimeCal.timeInMillis) {
                            sunriseValidTimeCal >= sunsetValidTimeCal
                        } else {
                            sunriseValidTimeCal <= sunsetValidTimeCal
                        }
                    } else {
                        if (currentTimeInLong < sunsetValidTimeCal.timeInMillis) {
                            sunriseValidTimeCal <= sunsetValidTimeCal
                        } else {
                            sunriseValidTimeCal <= sunsetValidTimeCal
                        }
                    })
                    val sunriseValidOutputFormat = SimpleDateFormat("MMM dd, yyyy")
                    sunriseValidOutputFormat.timeZone = tz
                    // Only the bare event name is returned; no date is added here.
                    xDate = if (!nextEvent) "Sunrise" else "Sunset"
                    //////////////// For Logging Purpose ////////////////
                    Log.e(TAG, "nextSunEvent:sunriseValidTimeCal: ${sunriseValidTimeCal.timeInMillis}")
                    Log.e(TAG, "nextSunEvent:sunsetValidTimeCal: ${sunsetValidTimeCal.timeInMillis}")
                    Log.e(TAG, "nextSunEvent:currentTimeInLong:$currentTimeInLong")
                    Log.e(TAG, "nextSunEvent:nextEvent:${!nextEvent}")
                    Log.e(TAG, "nextSunEvent:nextEventStr:$xDate")
                    //////////////// For Logging Purpose ////////////////
                }
            }
            //////////////// calculation ////////////////
        } catch (e: ParseException) {
            // A malformed non-empty time ends the method with "" even if the other time was valid.
            Log.e(TAG, "ParseException: ${e.localizedMessage}")
        }

        return xDate
    }
}
