/*
 * Requests a login token asynchronously. requestToken builds an OkHttp client with an
 * AuthInterceptor for the given credentials, wraps it in Retrofit and posts to the login endpoint.
 * The reply is parsed into TokenBody and passed to the TokenCallback given at construction, either
 * as a token or as an error code and message.
 */
package api

import android.util.Log
import app.model.TokenBody
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

class TokenApi(private val tokenCallback: TokenCallback) {

    companion object

    /**
     * Declares a POST with no body; the email and password reach only the interceptor, not this
     * call.
     */
    interface LoginService{
        @POST("/v1/login")
        fun login() : Call<JsonObject>
    }
    /**
     * rc is the HTTP status, or -1234 when the request failed before any response arrived.
     */
    interface TokenCallback {
        fun onError(rc: Int, rs: String)
        fun onToken(token: String)
    }

    /**
     * Builds a new client on every call, with no cache, no retry on connection failure, and
     * 60-second connect, read and write timeouts.
     */
    fun createClient(email: String, password: String): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(email, password))
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(false)
            .cache(null)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun createRetrofit(email: String, password: String): Retrofit {
        // The skycandy.api.sunburst system property overrides the base URL. Gson is registered
        // first, so it converts the JsonObject reply.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("skycandy.api.sunburst", "https://sunburst.sunsetwx.com"))
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(createClient(email, password))
            .build()
    }

    /**
     * Returns at once; Retrofit later calls either onFailure or onResponse on the enqueued call,
     * and each reports through tokenCallback.
     */
    fun requestToken(email: String, password: String) {
        val loginService = createRetrofit(email,password).create(LoginService::class.java)
        val call = loginService.login()

        Log.d("TokenApi1", "getToken:RC:")
        call.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.d("TokenApi1", "getToken:ERROR:" + t.message)
                tokenCallback.onError(-1234, "Error:onFailure: " + t.message)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.d("TokenApi1", "getToken:RC:" + response.code())
                // The body carries the token, so it is not written to the log
                Log.d("TokenApi1", "getToken:RS:" + if (response.body() != null) "<redacted>" else "null")
                Log.d("TokenApi1", "getToken:MS:" + response.message())

                // Only 200 counts as success; a body without a token is reported as an error.
                if (response.code() == 200) {
                    // Gson returns null for a null body, which is why the next line uses a safe
                    // call.
                    val tokenResponse = Gson().fromJson(response.body(), TokenBody::class.java)
                    val token = tokenResponse?.token
                    if (token != null) tokenCallback.onToken(token)
                    else tokenCallback.onError(response.code(), "Error:onSuccess: " + response.body())
                } else {
                    // The error body can be read only once, and reading it here consumes it.
                    tokenCallback.onError(response.code(), "Error:onSuccess: " + response.errorBody()?.string())
                }
            }
        })
    }
}
