/*
 * Lazily creates one shared Retrofit instance that converts JSON with Gson and is stored in a
 * public static field.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    public static Retrofit retrofit;

    // Builds the shared instance on first use
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // The base URL comes from a system property when it is set, and from a fixed default
            // otherwise. The callback executor posts to the main looper, so Call callbacks run on
            // the main thread.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("skycandy.api.backend", "https://backend.example/")
            ).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }
}
