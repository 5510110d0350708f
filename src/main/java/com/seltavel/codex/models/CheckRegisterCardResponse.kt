/*
 * Reports card-registration success and a message, and @SerializedName fixes their JSON keys even
 * if the properties are renamed.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class CheckRegisterCardResponse(
    @SerializedName("isSuccess")
    var isSuccess: Boolean = false,
    @SerializedName("message")
    var message: String = ""
)
