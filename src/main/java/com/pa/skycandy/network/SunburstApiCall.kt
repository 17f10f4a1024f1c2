/*
 * Fetches sunrise and sunset quality forecasts for one UserLocation and stores them as PredictionT
 * rows. getQuality builds a JSON array of queries: today only, or today plus four more days when
 * isPremium. It POSTs the array through Volley with a bearer token. The response is turned into
 * predictions keyed by day offset, passed to predictionsUtil, and reported through
 * SunburstApiCallCallback. A companion AtomicBoolean, shared by every instance, is set before each
 * request and cleared in both response listeners, so at most one request is in flight at a time.
 */
package com.pa.skycandy.network

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import api.VolleySingleton
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.toolbox.JsonArrayRequest
import com.pa.skycandy.helpers.DateAndTimeHelper
import com.pa.skycandy.helpers.UtilitiesKt
import com.pa.skycandy.model.PredictionT
import com.pa.skycandy.model.UserLocation
import com.pa.skycandy.util.PredictionsUtilT
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SunburstApiCall(
    private val context: Context,
    private val location: UserLocation,
    private val predictionsUtil: PredictionsUtilT,
    private val tokenTryAgain: Boolean,
    private val isPremium: Boolean,
    private val sunburstApiCallCallback: SunburstApiCallCallback
) {
    /**
     * Reused across responses; convertResponseToPredictions clears it and refills it with
     * placeholders before any entry is read, so each parse starts from -1.0 qualities.
     */
    private val predictionList = ArrayList<PredictionT>()
    /**
     * Assigned in getQuality before the request body is built, because getJsonObject reads its
     * coordinates from here rather than from location.
     */
    private var mLocation: UserLocation? = null


    /**
     * Premium expects at least 10 entries, one sunrise and one sunset for each of the five
     * requested days. Free expects at least 2. A short array, or any exception while reading an
     * entry (JSON, number or date parsing), reports error 4 and stores nothing.
     */
    private fun convertResponseToPredictions(response: JSONArray) {
        predictionList.clear()
        val todayDate = this.todayDate
        if (isPremium) {
            //5 days
            predictionList.add(PredictionT(location, -1.0, -1.0, 0, "", ""))
            // Placeholder slots are indexed by day offset, so setSunQuality can address them
            // directly, for example predictionList[3] for three days ahead.
            predictionList.add(PredictionT(location, -1.0, -1.0, 1, "", ""))
            predictionList.add(PredictionT(location, -1.0, -1.0, 2, "", ""))
            predictionList.add(PredictionT(location, -1.0, -1.0, 3, "", ""))
            predictionList.add(PredictionT(location, -1.0, -1.0, 4, "", ""))
            if (response.length() >= 10) {
                for (i in 0 until response.length()) {
                    try {
                        val `object` = response.getJSONObject(i)
                        setSunQuality(`object`, todayDate)
                    } catch (e: Exception) {
                        sunburstApiCallCallback.onPredictionError(4)
                        return
                    }
                }
                // Premium hands over the whole five-day list together with the location id,
                // instead of clearing and adding rows one by one as the free branch does.
                predictionsUtil.updatePredictions(predictionList, location.id)
                sunburstApiCallCallback.onPredictionSuccess(1)
            } else {
                sunburstApiCallCallback.onPredictionError(4)
            }
        }else{
            //1 day
            predictionList.add(PredictionT(location, -1.0, -1.0, -1, "", ""))
            if (response.length() >= 2) {
                    for (i in 0 until response.length()) {
                        try {
                            val `object` = response.getJSONObject(i)
                            setSunQualityFree(`object`, todayDate)
                        } catch (e: Exception) {
                            sunburstApiCallCallback.onPredictionError(4)
                            return
                        }
                    }
                    // The previous predictions are cleared only after every entry has parsed, so a
                    // failed response leaves the old rows in place.
                    predictionsUtil.clear() //just clear away previous predictions for user
                    for (predictionT in predictionList) {
                        predictionsUtil.addPrediction(predictionT, 100L)
                    }
                sunburstApiCallCallback.onPredictionSuccess(1)
            }else{
                sunburstApiCallCallback.onPredictionError(4)
            }

        }
    }

    /**
     * Both strings are parsed as yyyy-MM-dd in UTC, so only their leading date part counts. The
     * difference is truncated to whole days: 48 hours gives 172800000 ms, which is 2. If date2 is
     * earlier the result is negative. An unparseable prefix throws ParseException, which
     * convertResponseToPredictions turns into error 4.
     */
    private fun daysBetween(
        date1: String,
        date2: String,
        format: String = "yyyy-MM-dd"
    ): Int {

        val sdf = SimpleDateFormat(format, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val start = sdf.parse(date1)
        val end = sdf.parse(date2)

        return if (start != null && end != null) {
            val diff = end.time - start.time

            TimeUnit.MILLISECONDS.toDays(diff).toInt()
        } else {
            0
        }
    }

    /**
     * Computed in the location's own time zone, so day 0 is the location's calendar day rather
     * than the device's. It is read once per response, so every entry is compared against the same
     * date.
     */
    private val todayDate: String
        @SuppressLint("SimpleDateFormat")
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(location.timeZone)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            dateFormat.timeZone = calendar.timeZone
            return dateFormat.format(calendar.time)
        }


    @SuppressLint("NewApi")
    private fun getValidDate(utcTime: String): String {
        // Converts the valid_at timestamp to a local date string for the location's time zone.
        // daysBetween then compares it with todayDate in the same zone.
        val localTime = UtilitiesKt.convertZTimeToDateString2(utcTime, location.timeZone)
        Log.e(TAG, "Local_Time: $localTime")
        return localTime
    }

    /**
     * Reads only the first feature's properties. Any type other than "Sunrise" is treated as a
     * sunset. A day offset outside 0..4 matches no branch, so that entry is silently skipped.
     * Example: valid_at falling on the local day after today gives 1 and fills predictionList[1].
     */
    private fun setSunQuality(event: JSONObject, todayDate: String) {
        try {
            val properties = event.getJSONObject("collection").getJSONArray("features").getJSONObject(
                0
            ).getJSONObject("properties")
            val type = properties.getString("type")
            val qualityPercentStr = properties.getString("quality_percent")
            // A non-numeric quality_percent throws NumberFormatException, which escapes this catch
            // and reaches the caller's catch-all.
            val qualityPercent = qualityPercentStr.toDouble()
            val validAt = properties.getString("valid_at")
            val daysFromToday = daysBetween(todayDate, getValidDate(validAt))
            Log.e(TAG, "type:$type")
            Log.e(TAG, "qualityPercent:$qualityPercent")
            Log.e(TAG, "validAt:$validAt")
            Log.e(TAG, "daysFromToday:$daysFromToday")
            when (daysFromToday) {
                0 -> if (type == "Sunrise") {
                    predictionList[0].sunrisequalityPercent = qualityPercent
                    predictionList[0].daysFromToday = 0
                    predictionList[0].validAtSunrise = validAt
                } else {
                    predictionList[0].sunsetqualityPercent = qualityPercent
                    predictionList[0].daysFromToday = 0
                    predictionList[0].validAtSunset = validAt
                }
                1 -> if (type == "Sunrise") {
                    predictionList[1].sunrisequalityPercent = qualityPercent
                    predictionList[1].daysFromToday = 1
                    predictionList[1].validAtSunrise = validAt
                } else {
                    predictionList[1].sunsetqualityPercent = qualityPercent
                    predictionList[1].daysFromToday = 1
                    predictionList[1].validAtSunset = validAt
                }

                2 -> if (type == "Sunrise") {
                    predictionList[2].sunrisequalityPercent = qualityPercent
                    predictionList[2].daysFromToday = 2
                    predictionList[2].validAtSunrise = validAt
                } else {
                    predictionList[2].sunsetqualityPercent = qualityPercent
                    predictionList[2].daysFromToday = 2
                    predictionList[2].validAtSunset = validAt
                }
                3 -> if (type == "Sunrise") {
                    predictionList[3].sunrisequalityPercent = qualityPercent
                    predictionList[3].daysFromToday = 3
                    predictionList[3].validAtSunrise = validAt
                } else {
                    predictionList[3].sunsetqualityPercent = qualityPercent
                    predictionList[3].daysFromToday = 3
                    predictionList[3].validAtSunset = validAt
                }
                4 -> if (type == "Sunrise") {
                    predictionList[4].sunrisequalityPercent = qualityPercent
                    predictionList[4].daysFromToday = 4
                    predictionList[4].validAtSunrise = validAt
                } else {
                    predictionList[4].sunsetqualityPercent = qualityPercent
                    predictionList[4].daysFromToday = 4
                    predictionList[4].validAtSunset = validAt
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "JSONERROR3:$e")
            throw e
        }
    }

    /**
     * Every entry goes into slot 0 whatever its date, so a later entry of the same type overwrites
     * an earlier one.
     */
    private fun setSunQualityFree(event: JSONObject, todayDate: String) {
        try {
            val properties = event.getJSONObject("collection").getJSONArray("features").getJSONObject(
                0
            ).getJSONObject("properties")
            val type = properties.getString("type")
            val qualityPercentStr = properties.getString("quality_percent")
            val qualityPercent = qualityPercentStr.toDouble()
            val validAt = properties.getString("valid_at")
            // The raw valid_at is compared without local-time conversion, and the result is used
            // only for logging.
            val daysFromToday = daysBetween(todayDate, validAt)
            Log.e(TAG, "setSunQualityFree:type:$type")
            Log.e(TAG, "setSunQualityFree:qualityPercent:$qualityPercent")
            Log.e(TAG, "setSunQualityFree:validAt:$validAt")
            Log.e(TAG, "setSunQualityFree:daysFromToday:$daysFromToday")
            if (type == "Sunrise") {
                predictionList[0].sunrisequalityPercent = qualityPercent
                predictionList[0].validAtSunrise = validAt
            } else {
                predictionList[0].sunsetqualityPercent = qualityPercent
                predictionList[0].validAtSunset = validAt
            }
        } catch (e: JSONException) {
            Log.e(TAG, "JSONERROR3:$e")
            throw e
        }
    }

    /**
     * Builds one query object. coords is ordered longitude first, then latitude. "after" is the
     * device's current time shifted forward by day days, written as date, "T", time, then the zone
     * suffix.
     */
    private fun getJsonObject(day: Int, event: String): JSONObject {
        val coords = JSONArray()

        coords.put(0,mLocation?.lng)
        coords.put(1,mLocation?.lat
        )

        val calendar = Calendar.getInstance()
        // The zone suffix is taken before the shift, so it reflects the offset now rather than at
        // the shifted instant.
        val tz = DateAndTimeHelper.getZZZZZFormat().format(calendar.time)
        calendar.add(Calendar.DATE, day)
        val date = DateAndTimeHelper.getDateFormat3().format(calendar.getTimeInMillis())
        val time = DateAndTimeHelper.getTimeFormat4().format(calendar.getTimeInMillis())
        val obj = JSONObject()
        obj.put("type", event)
        obj.put("coords", coords)
        obj.put("after", "$date" + "T" + time + tz)

        return obj
    }

    /**
     * Indices 0 and 1 always hold today's sunrise and sunset. Premium adds pairs for days 1 to 4
     * at indices 2 to 9. The response slot is later chosen from each entry's valid_at, not from
     * this order.
     */
    private fun getSunburstBody(isPremium: Boolean): JSONArray {
        val arr = JSONArray()

        arr.put(0,getJsonObject(0, "sunrise"))
        arr.put(1,getJsonObject(0, "sunset"))

        if (isPremium) {
            //5 days
            arr.put(2,getJsonObject(1, "sunrise"))
            arr.put(3,getJsonObject(1, "sunset"))
            arr.put(4,getJsonObject(2, "sunrise"))
            arr.put(5,getJsonObject(2, "sunset"))
            arr.put(6,getJsonObject(3, "sunrise"))
            arr.put(7,getJsonObject(3, "sunset"))
            arr.put(8,getJsonObject(4, "sunrise"))
            arr.put(9,getJsonObject(4, "sunset"))
        }
        return arr
    }

    /**
     * Returns at once while any instance's request is pending. Otherwise it sets the flag, records
     * the location, and queues a POST whose listeners clear the flag when they finish.
     */
    fun getQuality(token: String) {
        if (isSunburstApiRunning.get()) {
            //already running
            Log.e(TAG, "SunburstApiRunning")
            return
        }
        Log.e(TAG, "getQuality:Local_Time: ${location.timeZone}")
        Log.e(TAG, "getQuality:isPremium: $isPremium")
        isSunburstApiRunning.set(true)
        mLocation = location

        val jsonObject: JSONArray = getSunburstBody(isPremium)
        try {
            Log.e(TAG, "getQuality:obj$jsonObject")
            val jsonObjectRequest: JsonArrayRequest =
                object : JsonArrayRequest(Request.Method.POST, SUNBURST_API_URL, jsonObject,
                    Response.Listener { response ->
                        Log.e(TAG, "getQuality:response$response")
                        convertResponseToPredictions(response)
                        // Cleared only after conversion and the callbacks have run, so a callback
                        // that calls getQuality again is still treated as running.
                        isSunburstApiRunning.set(false)
                    },
                    Response.ErrorListener { error ->
                        Log.e(TAG, "getQuality:Error:$error")
                        // An auth failure with tokenTryAgain asks the caller to refresh the token
                        // instead of reporting an error. Without tokenTryAgain it falls to the
                        // else branch and reports 7.
                        if (error is AuthFailureError && tokenTryAgain) {
                            sunburstApiCallCallback.refreshToken(tokenTryAgain)
                        } else {
                            // Checked top to bottom, so a TimeoutError gives 8 and an unmatched
                            // VolleyError gives 7.
                            val e = when (error) {
                                is TimeoutError -> 8
                                is ServerError -> 2
                                is NetworkError -> 3
                                is ParseError -> 4
                                else -> 7
                            }
                            sunburstApiCallCallback.onPredictionError(e)
                        }
                        isSunburstApiRunning.set(false)
                    }

                ) {
                    // Sends the token passed to getQuality as a bearer credential with each
                    // request.
                    override fun getHeaders(): Map<String, String> {
                        val params: HashMap<String, String> = HashMap()
                        params.put("Authorization", "Bearer $token")
                        params.put("Content-Type", "application/json; charset=UTF-8")
                        return params
                    }
                }
            VolleySingleton.getInstance(context).addToQueue(jsonObjectRequest)
        } catch (e: Throwable) {
            Log.e(TAG, "getQuality:Could not parse malformed JSON: ")
        }
    }

    /**
     * Implemented by the caller. Success reports status 1. Errors carry the numeric codes assigned
     * in convertResponseToPredictions and in the error listener.
     */
    interface SunburstApiCallCallback {
        fun onPredictionSuccess(status: Int)
        fun onPredictionError(errorCode: Int)
        fun refreshToken(tokenTryAgain: Boolean = false)
    }

    companion object {
        const val TAG = "SunburstApi1"
        /**
         * The base address can be replaced with the "skycandy.api.sunburst" system property;
         * otherwise the built-in default is used.
         */
        private val SUNBURST_BASE_URL: String = System.getProperty("skycandy.api.sunburst", "https://sunburst.sunsetwx.com")
        val SUNBURST_API_URL = SUNBURST_BASE_URL + "/v1/quality"

        /**
         * Shared by all instances and exposed as a plain static field for Java callers, so a call
         * from one instance blocks calls from all others until its listener runs.
         */
        @JvmField
        var isSunburstApiRunning = AtomicBoolean(false)
    }

}
