/*
 * Moshi holder for a nullable CouponModel list under the key "coupons".
 */
package app.model6

import com.rallemex.rallemex.network.model.CouponModel
import com.squareup.moshi.Json

data class CouponsProductDetailCouponsModel(
	@field:Json(name = "coupons")
	val coupons: List<CouponModel>?
)
