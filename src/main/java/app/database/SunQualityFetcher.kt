/*
 * Fetches a sun quality score in two asynchronous steps: first an access token, then a Sunburst
 * prediction for the given type, event id and coordinates. The result goes back through
 * SummaryCallback. start only calls fetchToken, and a successful token chains into fetchSunburst.
 * Each terminal path, summary or error, clears the fetchInProgress flag that fetchToken set.
 */
package app.database

import android.content.Context
import android.util.Log
import api.SunburstApi
import api.TokenApi
import app.model.Sunburst
import com.pa.skycandy.R
import java.util.concurrent.atomic.AtomicBoolean

class SunQualityFetcher(private val context: Context, private val type:String, private val  coords:String, private val  event_id:String, private val callback: SunQualityFetcher.SummaryCallback) {

    interface SummaryCallback {
        fun onError(message:String?)
        fun onSummary(scores:IntArray)
    }

    fun start() {
        fetchToken()
    }

    /**
     * Turns the single percentage into the score array with PredictionHelper.buildScoreEntry
     * before handing it to the callback.
     */
    fun handleSummary(score: Int) {

        Log.e("PredHelpkt1","getSummary:" + score)
        val scores=PredictionHelper.buildScoreEntry(score)

        callback.onSummary(scores)

        fetchInProgress.set(false)
    }


    private fun fetchSunburst(token:String){
        val api = SunburstApi(object : SunburstApi.Callback {
            override fun onSuccess(p: Sunburst?) {
                if(p !=null){
                    try {
                        // Only the first feature is read; an empty feature list or a null quality
                        // percent throws, and the catch reports that as an error.
                        var score = p.features[0].properties?.qualityPercent

                        handleSummary(score!!.toInt())
                    }catch (e: Exception){
                        callback.onError(e.message)
                        fetchInProgress.set(false)
                    }
                } else {
                    handleError()
                }
                Log.e("PredHelpkt1","getSunQuality:sunburst:" + p)
            }

            override fun onError(i: Int, error: String) {
                Log.e("PredHelpkt1","onSunburstError:" + error)
                handleError()
            }
        })
        api.fetch(token,type,event_id,coords)
    }

    fun fetchToken(){
        fetchInProgress.set(true)
        val api = TokenApi(object : TokenApi.TokenCallback {

            override fun onToken(s: String) {
                if(s==null){
                    handleError()
                    return
                }
                fetchSunburst(s)
            }

            override fun onError(i: Int, error: String) {
                Log.e("PredHelpkt1","onTokenError:" + error)
                handleError()
            }
        })
        api.requestToken("account@service.example","PASSWORD_PLACEHOLDER")
    }

    /**
     * Shared failure path for token errors, Sunburst errors and a null Sunburst body, all reported
     * with the same connection_failure string.
     */
    fun handleError(){
        callback.onError(context.resources.getString(R.string.connection_failure))
        fetchInProgress.set(false)
    }

    companion object {
        /**
         * Kept in the companion object, so one flag is shared by every instance in the process
         * rather than held per fetch.
         */
        private val fetchInProgress = AtomicBoolean(false)
    }
}
