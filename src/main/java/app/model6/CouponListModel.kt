/*
 * Moshi-mapped titled coupon list in which an integer couponListType travels with the CouponModel
 * entries, and all three fields are non-null.
 */
package app.model6

import com.rallemex.rallemex.network.model.CouponModel
import com.squareup.moshi.Json

data class CouponListModel(
    @Json(name = "couponListTitle")
    val couponListTitle : String,
    @Json(name = "couponListType")
    val couponListType : Int,
    @Json(name = "couponList")
    val couponList : List<CouponModel>
)
