/*
 * Wraps a TokenApiCall and passes its token or error on to the caller's TokenCallback, forwarding
 * newToken unchanged.
 */
package com.pa.skycandy.helpers

import android.util.Log
import com.pa.skycandy.network.TokenApiCall

class SunburstTokenHelper2(private val tokenCallback: TokenCallback) {

    companion object {
        const val TAG = "SunburstTH1"
    }

    interface TokenCallback {
        fun onToken(token: String)
        fun onTokenError(rc: Int, error: String)
    }

    fun getSunburstToken(newToken: Boolean) {
        Log.d(TAG, "getToken")

        val apiCall = TokenApiCall(  object : TokenApiCall.TokenCallback {
            override fun onToken(token: String) {
                Log.d(TAG, "getToken:found")
                tokenCallback.onToken(token)
            }

            override fun onTokenError(rc: Int, error: String) {
                Log.d(TAG, "getToken:onTokenError" + error)
                // Error text gets a prefix, so "timeout" arrives as "Token:Error:timeout".
                tokenCallback.onTokenError(rc,"Token:Error:" + error)
            }

        })
        apiCall.getSunburstToken(newToken)
    }
}
