/*
 * Forwards a failed sun times request to its SunTimesFetcher, whose handleError turns the error
 * into one callback with a status string.
 */
package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for the sun times request
 */
public final class SunTimeErrorListener implements Response.ErrorListener {
    public final SunTimesFetcher owner;

    public SunTimeErrorListener(SunTimesFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.handleError(error);
    }
}
