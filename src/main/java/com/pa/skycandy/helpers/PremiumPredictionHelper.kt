/*
 * Fetches sun predictions for one location fixed at construction and hands the full stored list to
 * a callback. The caller starts with getToken(false), which obtains a token and runs
 * fetchPredictionFromApi. On success the location's prediction time is updated through
 * MyLocationHelper before updateRVPredictions reads the stored predictions for that location's id.
 * Token failures retry once with fetch true, and an API refresh request refetches the token a
 * single time by clearing mTokenTryAgain.
 */
package com.pa.skycandy.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.pa.skycandy.model.PredictionT
import com.pa.skycandy.model.UserLocation
import com.pa.skycandy.network.SunburstApiCall
import com.pa.skycandy.util.PredictionsUtilT

class PremiumPredictionHelper(private val context: Context, private val mCurrentLocation: UserLocation,
                              private val callback: PremiumPredictionHelperCallback) {

    private val predictionsUtil = PredictionsUtilT(context)

    /**
     * Passed to each SunburstApiCall and cleared before a token refetch, so later calls in this
     * instance receive false.
     */
    private var mTokenTryAgain: Boolean = true

    @Suppress("unused")
    interface PremiumPredictionHelperCallback {
        fun onSunForecastFound(prediction: List<PredictionT>)
        fun onSunForecastError(error: Int)
        fun onSunForecastApiStatus(value: String)
    }


    @SuppressLint("SetTextI18n")
    private fun updateRVPredictions(status: Int) {

        Log.d("MFFHelper1", "updateRVPredictions:status$status")
        Log.d("MFFHelper1", "updateRVPredictions:location:ok")
        val sortedPredictions = ArrayList<PredictionT>()
        // Predictions are read by the current location's id, so only that location's stored
        // entries are reported.
        sortedPredictions.addAll(predictionsUtil.getPredictions(mCurrentLocation.getId()))

        // With no predictions the status string is sent before error 4, and onSunForecastFound is
        // not called.
        if (sortedPredictions.size == 0) {
            Log.d("MFFHelper1", "updateRVPredictions:predictions:zero")
            callback.onSunForecastApiStatus("D:$status")
            callback.onSunForecastError(4)
        } else {
            Log.d("MFFHelper1", "updateRVPredictions:sortedPredictions.size:${sortedPredictions.size}")
            callback.onSunForecastFound(sortedPredictions)
            setApiStatus(status)
        }
    }


    private fun setApiStatus(status: Int) {
        callback.onSunForecastApiStatus("D:$status")
    }


    /**
     * Fetch false is tried first; its error triggers one call with fetch true, and a failure there
     * reports error 6.
     */
    fun getToken(fetch: Boolean) {
        Log.e("MFFHelper1", "4:getToken")

        SunburstTokenHelper2(object : SunburstTokenHelper2.TokenCallback {
            override fun onToken(token: String) {
                Log.e("MFFHelper1", "4:getToken:onToken")
                fetchPredictionFromApi(token)
            }
            override fun onTokenError(rc: Int, error: String) {
                Log.e("MFFHelper1", "4:getToken:TokenError:$error")
                if (!fetch) {
                    Log.e("MFFHelper1", "4:getToken:TokenError:Refresh:From:Api")
                    getToken(true)
                } else {
                    Log.e("MFFHelper1", "4:getToken:TokenError:Refresh:Error:Error")
                    callback.onSunForecastError(6)
                }
            }
        }).getSunburstToken(fetch)
    }


    private fun fetchPredictionFromApi(token: String) {
        Log.e("MFFHelper1", "5:fetchPredictionFromApi")

        SunburstApiCall(
            context, mCurrentLocation, predictionsUtil, mTokenTryAgain, true, object : SunburstApiCall.SunburstApiCallCallback {
                override fun onPredictionSuccess(status: Int) {
                    Log.e("MFFHelper1", "5:fetchPredictionFromApi:onPredictionSuccess")
                    // The access time is recorded before the predictions are read, even if the
                    // list later turns out empty.
                    updateApiAccessTime(mCurrentLocation)
                    updateRVPredictions(status)
                }

                override fun onPredictionError(errorCode: Int) {
                    Log.e("MFFHelper1", "5:fetchPredictionFromApi:onPredictionError")
                    // The API's own error code is passed through unchanged, and no status string
                    // is sent on this path.
                    callback.onSunForecastError(errorCode)
                }

                override fun refreshToken(tokenTryAgain: Boolean) {
                    Log.e("MFFHelper1", "5:fetchPredictionFromApi:refreshToken")
                    if (tokenTryAgain) {
                        mTokenTryAgain = false
                        getToken(true)
                    }
                }
            }
        ).getQuality(token)

    }


    private fun updateApiAccessTime(location: UserLocation) {

        Log.e("MFFHelper1", "updateApiAccessTime:" + location.getId())
        Log.e("MFFHelper1", "updateApiAccessTime:" + location.getName())

        val myLocationsHelper = MyLocationHelper(context)
        myLocationsHelper.updatePredictionTime(location.getId())
    }


}
