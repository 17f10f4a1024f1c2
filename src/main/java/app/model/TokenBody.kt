/*
 * Holds a token string, its token_exp_sec integer, scope, and message and notice text, each null
 * when its key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TokenBody(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("notice")
    var notice: String? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("token_exp_sec")
    var tokenExpSec: Int? = null,
    @SerializedName("scope")
    var scope: String? = null
)
