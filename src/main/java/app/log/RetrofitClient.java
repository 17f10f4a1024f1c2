package app.log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    public static Retrofit retrofit;

    // Builds the shared instance on first use
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Retrofit rejects a base URL that does not end in '/', so keep the trailing slash.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("skycandy.api.backend", "https://backend.example/")
            ).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
