/*
 * Gson shape for a response whose features list holds objects with a properties entry carrying a
 * type string and a nullable quality_percent number.
 */
package com.pa.skycandy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SunburstPrediction {
    @SerializedName("features")
    public List<Feature> features;

    public static class Feature {
        @SerializedName("properties")
        public Property property;
    }

    public static class Property {
        @SerializedName("type")
        public String type;
        @SerializedName("quality_percent")
        public Double qualityPercent;
    }
}
