/*
 * Fetches a token by POSTing an app id to one of two endpoints under a configurable base URL, and
 * reports the outcome through TokenCallback. getSunburstToken picks the endpoint. Each private
 * fetcher then builds a fresh OkHttpClient and Retrofit instance, enqueues the call
 * asynchronously, and maps each reply to one callback: onToken for a 200 carrying a result,
 * onTokenError otherwise. Callbacks are posted to the main looper, so callers receive results on
 * the UI thread. No state is kept between requests.
 */
package com.pa.skycandy.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pa.skycandy.model.SunburstTokenBody
import com.pa.skycandy.model.TokenResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The callback is fixed for the object's lifetime, so every request made through this instance
 * reports to the same listener.
 */
class TokenApiCall(private val tokenCallback: TokenCallback) {
    // region Defines
    interface TokenCallback {
        fun onToken(token: String)
        /**
         * rc is the HTTP status when the server replied, or -1234 when the request failed before
         * any response arrived (the onFailure path).
         */
        fun onTokenError(rc: Int, error: String)
    }

    // endregion
    // region HTTP Client
    private fun getClient(): OkHttpClient {
        // Redirects are followed, including between HTTP and HTTPS.
        // retryOnConnectionFailure(false) makes a dropped connection surface once in onFailure
        // rather than being retried. Connect, write and read may each take up to 60 seconds.
        return OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(false)
            .cache(null)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }
    // endregion
    // region Retrofit
    private fun createRetrofit(): Retrofit {
        // Gson is registered first, so it converts the JsonObject response type. The callback
        // executor posts every Retrofit callback onto the main looper, which is why onResponse and
        // onFailure run on the UI thread.
        return Retrofit.Builder()
            .baseUrl(TOKEN_BASE_API)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(getClient())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    // endregion
    // region getSunburstTokenFromApi
    private fun getSunburstTokenFromApi() {
        // A new Retrofit and client are built per request, so no connection pool or settings are
        // shared between calls.
        val retrofit = createRetrofit()
        val tokenService = retrofit.create(SunburstTokenFromApi::class.java)
        val tokenBody = SunburstTokenBody("YOUR_APP_ID")
        val call = tokenService.getSunburstTokenFromApi(tokenBody)
        // call.request() builds the request without sending it, so the log shows the method and
        // URL before enqueue runs.
        Log.d(TAG, "getSunburstToken:url:" + call.request().toString())
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.d(TAG, "getSunburstToken:RC:" + response.code())
                Log.d(TAG, "getSunburstToken:RS:" + (response.body() != null))
                Log.d(TAG, "getSunburstToken:MS:" + response.message())
                // Only status 200 counts as success. For non-2xx codes Retrofit leaves body()
                // null, so the error text is taken from errorBody().
                if (response.code() == 200) {
                    // A 200 response without a "result" field is reported as an error.
                    val tokenResponse = Gson().fromJson(response.body(), TokenResponse::class.java)
                    val token = tokenResponse?.result
                    if (token != null) tokenCallback.onToken(token)
                    else tokenCallback.onTokenError(response.code(), "Error:onSuccess: " + response.body())
                } else {
                    // errorBody().string() reads and consumes the error stream, so it can be read
                    // only once. If there is no error body, the message falls back to body(),
                    // which Retrofit leaves null for non-2xx replies.
                    tokenCallback.onTokenError(response.code(), "Error:onSuccess: " + (response.errorBody()?.string() ?: response.body()))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.d(TAG, "getToken:ERROR:" + t.message)
                // Network errors, timeouts and conversion errors all land here with the same rc,
                // so callers can tell them apart only by the message text.
                tokenCallback.onTokenError(-1234, "Error:onFailure: " + t.message)
            }

        })
    }

    // endregion
    // region getSunburstTokenFromDb
    private fun getSunburstTokenFromDb() {
        // Same flow as the API path; only the service interface, and so the endpoint path,
        // differs.
        val retrofit = createRetrofit()
        val tokenService = retrofit.create(SunburstTokenFromDb::class.java)
        val tokenBody = SunburstTokenBody("YOUR_APP_ID")
        Log.d(TAG, "getSunburstToken:tokenBody:YOUR_APP_ID")
        val call = tokenService.getSunburstTokenFromDb(tokenBody)
        Log.d(TAG, "getSunburstToken:url:" + call.request().toString())
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.d(TAG, "getSunburstToken:RC:" + response.code())
                Log.d(TAG, "getSunburstToken:RS:" + (response.body() != null))
                Log.d(TAG, "getSunburstToken:MS:" + response.message())
                if (response.code() == 200) {
                    val tokenResponse = Gson().fromJson(response.body(), TokenResponse::class.java)
                    val token = tokenResponse?.result
                    if (token != null) tokenCallback.onToken(token)
                    else tokenCallback.onTokenError(response.code(), "Error:onSuccess: " + response.body())
                } else {
                    tokenCallback.onTokenError(response.code(), "Error:onSuccess: " + (response.errorBody()?.string() ?: response.body()))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.d(TAG, "getToken:ERROR:" + t.message)
                tokenCallback.onTokenError(-1234, "Error:onFailure: " + t.message)
            }

        })
    }

    // endregion
    // region getSunburstToken
    /**
     * Gets the token, either a new token from the remote API, or the stored token from DB
     * @param newToken If true, get a new token from API. If false get the stored token from DB
     */
    fun getSunburstToken(newToken: Boolean) {
        if (newToken) {
            getSunburstTokenFromApi()
        } else {
            getSunburstTokenFromDb()
        }
    }

    // endregion
    // region interface getSunburstTokenFromApi
    interface SunburstTokenFromApi {
        /**
         * Each path is resolved relative to TOKEN_BASE_API, so the base URL must end with a slash
         * for the path to be appended rather than replace its last segment.
         */
        @Headers("Content-Type: application/json")
        @POST("getSunburstTokenFromApi")
        fun getSunburstTokenFromApi(@Body body: SunburstTokenBody): Call<JsonObject>
    }

    interface SunburstTokenFromDb {
        @Headers("Content-Type: application/json")
        @POST("getSunburstTokenFromDb")
        fun getSunburstTokenFromDb(@Body body: SunburstTokenBody): Call<JsonObject>
    }

    companion object {
        const val TAG = "TokenApiCall"
        /**
         * Read once, when the companion object is initialised: the skycandy.api.auth system
         * property, if set, overrides the default base URL.
         */
        val TOKEN_BASE_API: String = System.getProperty("skycandy.api.auth", "https://auth.example/")
    }
    // endregion
}
