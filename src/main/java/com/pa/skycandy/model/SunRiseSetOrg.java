/*
 * Gson target for a response with a results object, read as SunRiseSetTimes, and a status string;
 * the annotations bind both fields to those JSON keys.
 */
package com.pa.skycandy.model;

import com.google.gson.annotations.SerializedName;

public class SunRiseSetOrg {

    @SerializedName("results")
    private SunRiseSetTimes results;
    @SerializedName("status")
    private String status;

    public SunRiseSetTimes getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(SunRiseSetTimes results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
