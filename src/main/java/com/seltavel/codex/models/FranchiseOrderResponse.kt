/*
 * Success flag and message, read from the "isSuccess" and "message" JSON keys.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class FranchiseOrderResponse(
    @SerializedName("isSuccess") val success: Boolean,
    @SerializedName("message") val message: String
)
