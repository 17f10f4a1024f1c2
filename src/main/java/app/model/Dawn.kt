/*
 * Holds three optional dawn strings that Gson fills from the astronomical, nautical and civil
 * keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Dawn(
    @SerializedName("astronomical")
    var astronomical: String? = null,
    @SerializedName("nautical")
    var nautical: String? = null,
    @SerializedName("civil")
    var civil: String? = null,
)
