/*
 * One Sunburst features entry: a type string plus nested Geometry and Properties objects.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("geometry")
    var geometry: Geometry? = Geometry(),
    @SerializedName("properties")
    var properties: Properties? = Properties(),
)
