/*
 * Maps a coupon category's JSON "id" and the short key "t" to text.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class CouponCategoryModel (
        @SerializedName("id") val id : Int,
        @SerializedName("t") val text : String
)
