/*
 * Moshi holder for a section title string and a nullable CouponModel list, under the keys
 * "sectionTitle" and "coupons".
 */
package app.model6

import com.rallemex.rallemex.network.model.CouponModel
import com.squareup.moshi.Json

data class CouponsSectionItemModel(
	@field:Json(name = "coupons")
	val coupons: List<CouponModel>?,

	@field:Json(name = "sectionTitle")
	val sectionTitle: String?
)
