/*
 * Each fetch builds a new Retrofit service and queues the quality call without waiting. When it
 * completes, the raw string body is parsed into a Sunburst with Gson. fetch returns at once, and
 * results reach the caller only through the Callback given to the constructor.
 */
package api;

import com.google.gson.Gson;

import app.model.Sunburst;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One quality request through RetrofitProvider's SunburstApi.getQuality, answered on the callback:
 * onSuccess with the parsed feature collection, onError with the HTTP code (-1234 when no response
 * arrived) and a message.
 */
public class SunburstApi {

    public interface Callback {
        void onSuccess(Sunburst p);

        void onError(int i, String error);
    }

    private final Callback callback;

    public SunburstApi(Callback callback) {
        this.callback = callback;
    }

    public void fetch(String token, String type, String eventId, String coords) {
        RetrofitProvider.SunburstApi service = RetrofitProvider.createRetrofit().create(RetrofitProvider.SunburstApi.class);
        // The "Bearer " prefix is added here, so callers pass the bare token.
        service.getQuality("Bearer " + token, type, eventId, coords).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A successful status with a null body still goes to onError with that status
                // code.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        callback.onSuccess(new Gson().fromJson(response.body(), Sunburst.class));
                    } catch (Exception e) {
                        // Malformed JSON arrives with a success code such as 200, so only the
                        // "Error:parse:" prefix tells it apart from an HTTP error.
                        callback.onError(response.code(), "Error:parse: " + e.getMessage());
                    }
                } else {
                    callback.onError(response.code(), "Error:onResponse: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(-1234, "Error:onFailure: " + t.getMessage());
            }
        });
    }
}
