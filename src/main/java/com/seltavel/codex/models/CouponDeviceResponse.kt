/*
 * Maps the JSON keys "title", "description" and "button" to text fields, with "button" becoming
 * buttonText.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class CouponDeviceResponse(
        @SerializedName("title") val title : String,
        @SerializedName("description") val description : String,
        @SerializedName("button") val buttonText : String
)
