/*
 * Groups coupons under a list title read from "subHeader" and an integer type read from the short
 * key "dct".
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class CouponListModel (
        @SerializedName("subHeader") val couponListTitle : String,
        @SerializedName("dct") val couponListType : Int,
        @SerializedName("productList") val couponList: List<CouponModel>
)
