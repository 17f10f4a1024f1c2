/*
 * Hands a successful sun times response to its SunTimesFetcher; the cast relies on the request
 * being a JsonObjectRequest, which delivers a JSONObject.
 */
package api;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Volley success callback for the sun times request
 */
public final class SunTimeSuccessListener implements Response.Listener {
    public final SunTimesFetcher owner;

    public SunTimeSuccessListener(SunTimesFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        owner.parseSunTimes((JSONObject)response);
    }
}
