/*
 * Builds the Retrofit client for the Sunburst HTTP API and declares its endpoints. createRetrofit
 * configures an OkHttp client with redirects, connection retries, no cache and 10-second connect,
 * write and read timeouts. It passes that builder through Tls12Support.applyTls and then wraps the
 * client in Retrofit, with a base URL that a system property can override. SunburstApi describes
 * the login, quality and logout calls, and the caller supplies the Authorization header value for
 * quality and logout.
 */
package api;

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

public abstract class RetrofitProvider {

    public static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);

        builder = Tls12Support.applyTls(builder);

        OkHttpClient client = builder.build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("skycandy.api.sunburst", "https://sunburst.sunsetwx.com"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public interface SunburstApi {
        @FormUrlEncoded
        @POST("/v1/login")
        Call<String> login(@Field("email") String email, @Field("password") String password);

        @GET("/v1/quality?")
        Call<String> getQuality(@Header("Authorization") String authHeader, @Query("type") String type, @Query("event_id") String eventId, @Query("coords") String coords);

        @POST("/v1/logout")
        Call<String> logout(@Header("Authorization") String authHeader);
    }
}
