/*
 * Fetches a sun forecast for one chosen location and reports the first stored prediction to a
 * callback. fetchLocation picks the location into selectedLocations, then getPredictions copies
 * entry 0 into mCurrentLocation and starts getToken(false). A token leads to
 * fetchPredictionFromApi, whose success handler reads predictions back from predictionsUtil and
 * passes one to the callback. Token failures and API refresh requests loop back through
 * getToken(true). Outcomes reach the callback as a prediction, an error code (2 for no prediction
 * or an API error, 6 for a failed token refresh) and a "D:<status>" string.
 */
package com.pa.skycandy.helpers

import android.content.Context
import android.util.Log

import com.pa.skycandy.R
import com.pa.skycandy.model.MyLocation
import com.pa.skycandy.model.PredictionT
import com.pa.skycandy.model.UserLocation
import com.pa.skycandy.network.SunburstApiCall
import com.pa.skycandy.util.PredictionsUtilT

import java.util.Locale

class MainFragmentFreeHelper(private val context: Context, private val callback: MainFragmentFreeHelperCallback) {

    companion object {
        const val TAG = "MFFHelper1"
    }

    private val predictionsUtil = PredictionsUtilT(context)
    private var mCurrentLocation: UserLocation? = null
    private val selectedLocations: ArrayList<UserLocation> =  ArrayList()

    /**
     * Starts true and is passed to each SunburstApiCall; refreshToken clears it before refetching,
     * and nothing in this class sets it back to true.
     */
    private var mTokenTryAgain: Boolean = true


    @Suppress("unused")
    interface MainFragmentFreeHelperCallback {
        fun onSunForecastFound(prediction: PredictionT?)
        fun onSunForecastError(error: Int)
        fun onSunForecastApiStatus(value: String)
    }

    /**
     * Only the first prediction returned for the fixed id is reported. An empty list reports error
     * 2 and status "D:2" instead of the status the API call gave.
     */
    private fun updateRVPredictions(status: Int) {
        val sortedPredictions = ArrayList<PredictionT>()
        sortedPredictions.addAll(predictionsUtil.getPredictions(100L))

        if (sortedPredictions.size > 0) {
            val selectedPrediction = sortedPredictions[0]
            callback.onSunForecastFound(selectedPrediction)
            setApiStatus(status)
        } else {
            Log.d(TAG, "updatePredictionsFreeUserprediction not found")
            callback.onSunForecastError(2)
            setApiStatus(2)
        }
    }


    private fun setApiStatus(status: Int) {
        callback.onSunForecastApiStatus("D:$status")
    }


    /**
     * A selected location takes priority, and myLocationName is used only when there is none.
     * Nothing calls the callback on the early returns or when no location is chosen.
     */
    fun fetchLocation(myLocationName: String) {
        val locations: ArrayList<UserLocation> = ArrayList()
        val selectedMyLoc = getSelectedLocation()
        if (selectedMyLoc != null) {
            //Check if the location is disabled
            val locationName = selectedMyLoc.getmLocationName()!!
            // The check is case-insensitive because the name is uppercased first, so "gps
            // disabled" also stops here.
            if (locationName.uppercase(Locale.getDefault()).contains("GPS DISABLED")) return
            // Placeholder names from the two string resources leave locations empty, so the size
            // check below skips the fetch.
            if (!locationName.contains(context.resources.getString(R.string.not_available_name_for_location)) && !locationName.contains(context.resources.getString(R.string.no_location))) {
                val a_location = UserLocation()
                a_location.setId(selectedMyLoc.getmLocationId().toLong())
                a_location.setName(selectedMyLoc.getmLocationName())
                a_location.setLat(selectedMyLoc.getmLatitude().toDouble())
                a_location.setLng(selectedMyLoc.getmLongitude().toDouble())
                a_location.setTimeZone(selectedMyLoc.getmTimeZone())
                locations.add(a_location)
            }
            if (locations.size == 1) {
                val a_location = locations[0]
                // selectedLocations is cleared first, so entry 0, which getPredictions uses, is
                // this location.
                selectedLocations.clear()
                selectedLocations.add(a_location)
                getPredictions()
            }
        } else if (myLocationName.isNotEmpty()){
            val allLocationsList = getAllLocations()
            for (my_location: MyLocation in allLocationsList) {
                val location = UserLocation()
                location.setId(my_location.getmLocationId().toLong())
                location.setName(my_location.getmLocationName())
                location.setLat(my_location.getmLatitude().toDouble())
                location.setLng(my_location.getmLongitude().toDouble())
                // Matching is by substring of the given name, so the first stored location whose
                // name appears in it wins; for example "Home Beach" matches a stored "Home".
                if (myLocationName.contains(my_location.getmLocationName())) {
                    val a_location = location
                    selectedLocations.clear()
                    selectedLocations.add(a_location)
                    getPredictions()
                    break
                }

            }
        }
    }


    private fun getPredictions() {
        if (selectedLocations.size == 0) return
        mCurrentLocation = selectedLocations[0]
        getToken(false)
    }


    /**
     * Tries the token helper with fetch false first; on error it calls itself once with fetch
     * true, and a second error reports 6.
     */
    fun getToken(fetch: Boolean) {
        Log.e(TAG, "4:getToken")

        SunburstTokenHelper2(object : SunburstTokenHelper2.TokenCallback {
            override fun onToken(token: String) {
                Log.e(TAG, "4:getToken:onToken")
                fetchPredictionFromApi(token)
            }
            override fun onTokenError(rc: Int, error: String) {
                Log.e(TAG, "4:getToken:TokenError:$error")
                if (!fetch) {
                    Log.e(TAG, "4:getToken:TokenError:Refresh:From:Api")
                    getToken(true)
                } else {
                    Log.e(TAG, "4:getToken:TokenError:Refresh:Error:Error")
                    callback.onSunForecastError(6)
                }
            }
        }).getSunburstToken(fetch)
    }


    private fun fetchPredictionFromApi(token: String) {
        Log.e(TAG, "5:fetchPredictionFromApi:1")

        SunburstApiCall(
            context, mCurrentLocation!!, predictionsUtil, mTokenTryAgain, false, object : SunburstApiCall.SunburstApiCallCallback {
                override fun onPredictionSuccess(status: Int) {
                    Log.e(TAG, "5:fetchPredictionFromApi:updatePredictionsFreeUser1")
                    updateRVPredictions(status)
                }

                override fun onPredictionError(errorCode: Int) {
                    callback.onSunForecastError(2)
                    setApiStatus(2)
                }

                override fun refreshToken(tokenTryAgain: Boolean) {
                    Log.e(TAG, "5:fetchPredictionFromApi:refreshToken")
                    if (tokenTryAgain) {
                        mTokenTryAgain = false
                        getToken(true)
                    }
                }
            }
        ).getQuality(token)
    }


    private fun getSelectedLocation(): MyLocation {
        val myLocationHelper = MyLocationHelper(context)
        return myLocationHelper.getSelectedLocation()
    }


    private fun getAllLocations(): ArrayList<MyLocation> {
        val myLocationHelper = MyLocationHelper(context)
        return myLocationHelper.getAllLocations()
    }

}
