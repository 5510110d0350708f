/*
 * Maps a coupon banner's JSON keys "link", "img" and "ratio" to typed fields.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class CouponBanner (
        @SerializedName("link") val link : String,
        @SerializedName("img") val image : String,
        @SerializedName("ratio") val ratio : Float
)
