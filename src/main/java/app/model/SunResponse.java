/*
 * Gson target for a response with a "results" object and a "status" string; only the results are
 * exposed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SunResponse {

    @SerializedName("results")
    private SunResults results;

    @SerializedName("status")
    private String status;

    public SunResults getResults() {

        return results;
    }

}
