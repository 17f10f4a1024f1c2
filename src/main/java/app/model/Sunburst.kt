/*
 * Top-level parsed document: a type string and its features list, empty by default.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Sunburst(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("features")
    var features: ArrayList<Features> = ArrayList(),
)
