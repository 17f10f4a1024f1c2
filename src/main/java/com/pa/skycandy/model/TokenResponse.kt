/*
 * Gson fills result from the JSON field "result"; result is nullable and defaults to null.
 */
package com.pa.skycandy.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("result") val result: String? = null,
)
