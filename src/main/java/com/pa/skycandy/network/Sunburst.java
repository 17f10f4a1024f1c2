/*
 * Builds a Retrofit client for the Sunburst service and declares its login, logout and quality
 * endpoints. Each getSunburstBuilder call creates a new OkHttp client that follows redirects,
 * retries on connection failure, uses no cache and has 10-second connect, write and read timeouts,
 * and passes it through Tls12Support before use. Callers supply the Authorization header
 * themselves on logout and quality calls.
 */
package com.pa.skycandy.network;

import api.Tls12Support;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class Sunburst {

    /**
     * The host can be overridden with the skycandy.api.sunburst system property.
     */
    private static final String SUNBURST_URL = System.getProperty("skycandy.api.sunburst", "https://sunburst.sunsetwx.com");

    public static Retrofit getSunburstBuilder(){

        OkHttpClient.Builder mOkHttpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null).connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // The scalars converter is registered first so Call<String> responses arrive as raw body
        // text; Gson handles any other type.
        return new Retrofit.Builder()
                .client(Tls12Support.applyTls(mOkHttpClient).build())
                .baseUrl(SUNBURST_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public interface SunburstService {
        /**
         * Email and password are sent as form-encoded fields.
         */
        @FormUrlEncoded
        @POST("/v1/login")
        Call<String> login(
                @Field("email") String email,
                @Field("password") String password
        );

        @POST("/v1/logout")
        Call<String> logout(
                @Header("Authorization") String authorizationToken
        );

        /**
         * type, event_id and coords go as query parameters; coords is passed through as one
         * preformatted string.
         */
        @GET("/v1/quality?")
        Call<String> getQuality(
                @Header("Authorization") String authorizationToken,
                @Query("type") String type,
                @Query("event_id") String event_id,
                @Query("coords") String coordinates
        );
    }
}
