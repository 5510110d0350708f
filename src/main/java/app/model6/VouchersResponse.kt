/*
 * Voucher list response: the coupon items and categories are non-null lists, while the image and
 * the two empty-state texts are nullable Strings. The getters return each property unchanged, and
 * this class keeps the toString that Kotlin generates for data classes.
 */
package app.model6

import com.squareup.moshi.Json

data class VouchersResponse(
    @field:Json(name = "couponModelList")
    val couponModelList: List<CouponListModel>,
    @field:Json(name = "categories")
    val categories: List<CouponCategoryModel>,
    @field:Json(name = "image")
    val image: String?,
    @field:Json(name = "voucherEmptyText")
    val voucherEmptyText: String?,
    @field:Json(name = "voucherEmptyDescription")
    val voucherEmptyDescription: String?
) {
    fun categoryList(): List<CouponCategoryModel> {
        return categories
    }

    fun couponModelItems():List<CouponListModel>{
        return couponModelList
    }

    fun imageUrl(): String? {
        return image
    }

    fun voucherEmptyTextValue(): String? {
        return voucherEmptyText
    }

    fun voucherEmptyDescriptionText(): String? {
        return voucherEmptyDescription
    }
}
