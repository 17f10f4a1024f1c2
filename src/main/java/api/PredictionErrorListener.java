/*
 * Forwards a failed Volley prediction request to its PredictionFetcher's handleError, along with
 * the location that request was made for, so the error path knows which query failed.
 */
package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.model.GeoLocation;

/**
 * Volley error callback for the prediction request
 */
public final class PredictionErrorListener implements Response.ErrorListener {
    public final PredictionFetcher owner;

    public final GeoLocation query;

    public PredictionErrorListener(PredictionFetcher owner, GeoLocation query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.handleError(query, error);
    }
}
