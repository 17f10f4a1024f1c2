/*
 * Declares two Retrofit GET endpoints, each returning the response as a String.
 */
package api

import retrofit2.Call
import retrofit2.http.GET

interface TokenService {
    @GET("fetchToken")
    fun fetchToken(): Call<String>

    @GET("getToken")
    fun getToken(): Call<String>
}
