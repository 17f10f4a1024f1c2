/*
 * Type string and coordinate list; coordinates starts empty rather than null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("coordinates")
    var coordinates: ArrayList<Double> = ArrayList()
)
