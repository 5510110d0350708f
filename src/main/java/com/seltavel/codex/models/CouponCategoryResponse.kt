/*
 * One page of coupons; isLastPage is nullable, so a missing "lastPage" key leaves it null.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class CouponCategoryResponse(
        @SerializedName("productList") val coupons : List<CouponModel>,
        @SerializedName("lastPage") val isLastPage : Boolean?
)
