/*
 * Moshi-mapped branch coupon reply in which every field is nullable, so callers must handle a
 * missing success flag, coupon list, name or logo.
 */
package app.model6

import com.rallemex.rallemex.network.model.CouponModel
import com.squareup.moshi.Json

data class CouponsBranchModel(
    @Json(name = "isSuccess")
    val isSuccess: Boolean?,
    @Json(name = "coupons")
    val coupons: List<CouponModel>?,
    @Json(name = "branchName")
    val branchName: String?,
    @Json(name = "branchLogo")
    val branchLogo: String?
)
