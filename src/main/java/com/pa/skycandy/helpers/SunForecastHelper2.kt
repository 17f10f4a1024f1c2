/*
 * Chooses a saved location, then shows its sun predictions from the local cache or from a
 * SunburstApiCall request, and reports every outcome through SunForecastHelperCallback. Control
 * runs from fetchLocation to getPredictions. From there it either goes straight to
 * updateRVPredictions, or goes through getToken, SunburstTokenHelper2 and fetchPredictionFromApi
 * before reaching it. mCurrentLocation is the state these steps share. getPredictions or
 * setCurrentLocation must set it before a fetch, because the fetch code reads it with !!. Results
 * arrive through callbacks, so one call to fetchLocation can lead to several getToken rounds.
 */
package com.pa.skycandy.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.pa.skycandy.R
import com.pa.skycandy.model.MyLocation
import com.pa.skycandy.model.PredictionT
import com.pa.skycandy.model.UserLocation
import com.pa.skycandy.mypermission.MyPermissionHelper
import com.pa.skycandy.network.SunburstApiCall
import com.pa.skycandy.util.PredictionsUtilT
import java.util.Locale

class SunForecastHelper2(
    private val context: Context,
    private val sunForecastHelperCallback: SunForecastHelperCallback
) {

    private var mCurrentLocation: UserLocation? = null
    /**
     * Starts true and is only ever set to false, inside refreshToken. After the first refresh
     * request, every SunburstApiCall this helper builds receives false.
     */
    private var mTokenTryAgain: Boolean = true

    private val predictionsUtil = PredictionsUtilT(context)
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The list goes to onSunForecastLocations as this same object, so the receiver sees it cleared
     * and refilled by later fetchLocation calls.
     */
    private val selectedLocations = ArrayList<UserLocation>()


    companion object {
        const val TAG = "SunForecastH2"
    }

    /**
     * In this class onSunForecastError is only ever called with 2, and the premium callback only
     * ever gets one location with at least five predictions.
     */
    interface SunForecastHelperCallback {
        fun onSunForecastHelperApiStatus(value: String)
        fun onSunForecastLocations(selectedLocations: ArrayList<UserLocation>)
        fun onSunForecastHelperPremiumUser(
            locationsToFetchPredictions: MutableList<UserLocation>,
            sunPredictions: MutableList<PredictionT>
        )

        fun onSunForecastError(error: Int)
    }

    /**
     * Builds a SunburstApiCall for mCurrentLocation with the given token. On success it records
     * the prediction time and redisplays the cache. On error it reports error 2 and "D:2".
     */
    private fun fetchPredictionFromApi(token: String) {
        Log.e(TAG, "5:fetchPredictionFromApi:1")
        val apiCall = SunburstApiCall(
            context,
            mCurrentLocation!!,
            predictionsUtil,
            mTokenTryAgain,
            true,
            object : SunburstApiCall.SunburstApiCallCallback {

                // The API's status passes through unchanged and shows up as "D:<status>" only if
                // the reread cache then holds at least five predictions.
                override fun onPredictionSuccess(status: Int) {
                    Log.e(TAG, "5:fetchPredictionFromApi:updateRVPredictions1")
                    updateApiAccessTime(mCurrentLocation!!)
                    updateRVPredictions(status)
                }

                override fun onPredictionError(errorCode: Int) {
                    Log.e(TAG, "5:fetchPredictionFromApi:onPredictionError")
                    sunForecastHelperCallback.onSunForecastError(2)
                    setApiStatus(2)
                }

                override fun refreshToken(tokenTryAgain: Boolean) {
                    Log.e(TAG, "5:fetchPredictionFromApi:refreshToken")
                    // A request flagged false is dropped here without any callback.
                    if (tokenTryAgain) {
                        mTokenTryAgain = false
                        getToken(true)
                    }
                }
            }
        )
        apiCall.getQuality(token)
    }

    private fun getAllLocations(): ArrayList<MyLocation> =
        MyLocationHelper(context).getAllLocations()

    private fun setApiStatus(status: Int) {
        sunForecastHelperCallback.onSunForecastHelperApiStatus("D:$status")
    }


    private fun getSelectedLocation(): MyLocation =
        MyLocationHelper(context).getSelectedLocation()

    /**
     * Any location that checkPredictionValidity reports as expired sends the flow to
     * getToken(false). So does a cache with fewer than five predictions for the current location.
     * Otherwise the cache is shown with status 0, which becomes "D:0".
     */
    private fun getPredictions() {

        // An empty selection ends here with no callback, not even an error.
        if (selectedLocations.size == 0) return
        sunForecastHelperCallback.onSunForecastLocations(selectedLocations)
        mCurrentLocation = selectedLocations[0]
        val expiredLocations = MyLocationHelper(context).checkPredictionValidity(selectedLocations)

        Log.e(TAG, "getPredictions" + expiredLocations.size)

        if(expiredLocations.isNotEmpty()){
            getToken(false)
            return
        }

        val predictions = predictionsUtil.getPredictions(mCurrentLocation!!.id)

        // Five is the minimum accepted cache size, the same threshold updateRVPredictions uses.
        // For example, 4 cached rows lead to a token fetch and 5 lead to a cached display.
        if (predictions.size >= 5) {
            //Cache
            Log.e(TAG, "getPredictions:Cache")
            updateRVPredictions(0)

        } else {

            Log.e(TAG, "getPredictions:Cache:issue")

            getToken(false)
        }
    }

    /**
     * Rereads the cache for mCurrentLocation whichever path led here; status only labels the
     * outcome. After a second token failure, a good cache is still shown, labelled "D:<rc>"; a
     * thin cache gives error 2.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRVPredictions(status: Int) {
        Log.e(TAG, "updateRVPredictions:status" + status)

        // Returns without any callback when no location has been set.
        if (mCurrentLocation == null) return
        val locations = ArrayList<UserLocation>()
        locations.add(mCurrentLocation!!)
        Log.d(TAG, "updateRVPredictions:location:ok")
        val cachePrediction = ArrayList<PredictionT>()
        cachePrediction.addAll(predictionsUtil.getPredictions(mCurrentLocation!!.id))
        if (cachePrediction.size >= 5) {
            Log.d(TAG, "updateRVPredictions:predictions:zero")
            setApiStatus(status)
            sunForecastHelperCallback.onSunForecastHelperPremiumUser(
                locations,
                cachePrediction
            )
        } else {
            sunForecastHelperCallback.onSunForecastError(2)
            setApiStatus(2)
        }

    }

    private fun showToastMsg(message: String, length: Int) {
        Toast.makeText(context, message, length).show()
    }

    /**
     * Shows a long toast only when notification permission is missing and the alerts, permanent
     * score or countdown preference is on. Unset preferences count as off. Nothing is returned.
     */
    fun anyPremiumFeatureEnabled() {
        val alert =
            sharedPreferences.getBoolean(context.resources.getString(R.string.NAL_pref_alerts_key), false)
        val permanentNotification =
            sharedPreferences.getBoolean(
                context.resources.getString(R.string.NAL_pref_score_permanent_notification_key),
                false
            )
        val countdownNotification =
            sharedPreferences.getBoolean(
                context.resources.getString(R.string.NAL_pref_countdown_permanent_notification_key),
                false
            )

        if (alert || permanentNotification || countdownNotification) {
            Log.e(TAG, "anyPremiumFeatureEnabled: true")
            val pH = MyPermissionHelper()
            val notification_Permission = pH.checkNotificationPermission(context)
            Log.e(TAG, "anyPremiumFeatureEnabled:notification_Permission: $notification_Permission")
            if (!notification_Permission) {
                showToastMsg("Notification permission not granted", Toast.LENGTH_LONG)
            }
        }

    }


    private fun updateApiAccessTime(location: UserLocation) {
        MyLocationHelper(context).updatePredictionTime(location.id)
    }

    /**
     * selectedLocations is cleared before the new location is added, so it holds only the
     * location being fetched. getPredictions always uses index 0.
     */
    fun fetchLocation(myLocationName: String) {

        val selectedLocation = getSelectedLocation()
        val locations: ArrayList<UserLocation> = ArrayList()

        if (selectedLocation != null) {

            // Uppercasing means a name like "Gps Disabled" also matches under locales such as
            // English. A null name throws here because of !!.
            if (selectedLocation.getmLocationName()!!.uppercase(Locale.getDefault()).contains("GPS DISABLED")) {
                return
            }

            if (selectedLocation.getmLocationName()!!.contains(
                    context.resources.getString(R.string.not_available_name_for_location)
                )
            ) return

            // A name containing the no_location string leaves locations empty, so the size check
            // below fails and nothing is fetched or reported.
            if (!selectedLocation.getmLocationName()!!.contains(
                    context.resources.getString(R.string.no_location)
                )
            ) {
                val location = UserLocation();
                location.id = selectedLocation.getmLocationId().toLong()
                location.name = selectedLocation.getmLocationName()
                location.lat = selectedLocation.getmLatitude().toDouble()
                location.lng = selectedLocation.getmLongitude().toDouble()
                location.timeZone = selectedLocation.getmTimeZone()
                locations.add(location)
            }

            if (locations.size == 1) {
                val location = locations[0];
                selectedLocations.clear()
                selectedLocations.add(location)
                getPredictions()
            }

        } else {
            // An empty name, or a name with no match in the loop, ends the call with no callback.
            if (myLocationName.isNotEmpty()) {
                val allLocations = getAllLocations()
                for (location1 in allLocations) {
                    val location = UserLocation();
                    location.id = location1.getmLocationId().toLong()
                    location.name = location1.getmLocationName()
                    location.lat = location1.getmLatitude().toDouble()
                    location.lng = location1.getmLongitude().toDouble()

                    // Matching is by substring, and the first hit wins. For example, "Home (GPS)"
                    // matches a saved location named "Home".
                    if (myLocationName.contains(location1.getmLocationName())) {
                        selectedLocations.clear()
                        selectedLocations.add(location)
                        getPredictions()
                        break
                    }

                }
            }
        }
    }

    /**
     * fetch is forwarded as newToken. If the first attempt (fetch false) fails, it retries once
     * with fetch true. If that retry fails, updateRVPredictions runs with the error's rc as
     * status.
     */
    fun getToken(fetch: Boolean) {
        Log.e(TAG, "4:getToken")
        SunburstTokenHelper2(
            object : SunburstTokenHelper2.TokenCallback {
                override fun onToken(token: String) {
                    Log.e(TAG, "4:getToken:onToken" + token)
                    fetchPredictionFromApi(token)
                }

                override fun onTokenError(rc: Int, error: String) {
                    Log.e(TAG, "4:getToken:TokenError:" + error)
                    if (!fetch) {
                        Log.e(TAG, "4:getToken:TokenError:Refresh:From:Api")
                        getToken(true)
                    } else {
                        Log.e(TAG, "4:getToken:TokenError:Refresh:Error:Error")
                        updateRVPredictions(rc)
                    }
                }
            }
        ).getSunburstToken(fetch)
    }

    /**
     * Skips the token step by using the caller's token. It replaces mCurrentLocation but leaves
     * selectedLocations as it is.
     */
    fun setCurrentLocation(currentLocation: UserLocation, token: String) {
        mCurrentLocation = currentLocation
        fetchPredictionFromApi(token)
    }
}
