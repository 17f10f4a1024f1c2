/*
 * Per-feature values for a Features entry: quality as text, percent and value, temperature,
 * distance, source, raw timestamp strings and a nested Dawn.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent JSON keys keep them, including an empty Dawn.
 */
data class Properties(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("quality")
    var quality: String? = null,
    @SerializedName("quality_percent")
    var qualityPercent: Double? = null,
    @SerializedName("quality_value")
    var qualityValue: Double? = null,
    @SerializedName("temperature")
    var temperature: Double? = null,
    @SerializedName("last_updated")
    var lastUpdated: String? = null,
    @SerializedName("imported_at")
    var importedAt: String? = null,
    @SerializedName("dawn")
    var dawn: Dawn? = Dawn(),
    @SerializedName("valid_at")
    var validAt: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("distance")
    var distance: Double? = null
)
