/*
 * Passes a successful Volley prediction response to its PredictionFetcher for parsing, along with
 * the location the request was made for.
 */
package api;

import com.android.volley.Response;

import org.json.JSONArray;

import app.model.GeoLocation;

/**
 * Volley success callback for the prediction request
 */
public final class PredictionSuccessListener implements Response.Listener {
    public final PredictionFetcher owner;

    public final GeoLocation query;

    public PredictionSuccessListener(PredictionFetcher owner, GeoLocation query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast relies on the response body being a JSON array.
        owner.parsePredictions(query, (JSONArray)response);
    }
}
