package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.CouponProductModel
import app.model6.SegmentData

@kotlinx.parcelize.Parcelize
data class CouponModel(
    @Json(name = "branchName") val branchName: String? = null,
    @Json(name = "campaignId") val campaignId: String? = null,
    @Json(name = "categoryName") val categoryName: String? = null,
    @Json(name = "collectButtonUrl") val collectButtonUrl: String? = null,
    @Json(name = "currencySymbol") val currencySymbol: String? = null,
    @Json(name = "discountValue") val discountValue: Double? = null,
    @Json(name = "endDate") val endDate: String? = null,
    @Json(name = "isCollected") var isCollected: Boolean? = null,
    @Json(name = "minBasketPrice") val minBasketPrice: Double? = null,
    @Json(name = "couponType") val couponType: CouponsCouponType? = null,
    @Json(name = "productList") val productList: List<CouponProductModel>? = null,
    @Json(name = "startDate") val startDate: String? = null,
    @Json(name = "sectionTitle") val sectionTitle: String? = null,
    @Json(name = "minBasketPriceText") val minBasketPriceText: String? = null,
    @Json(name = "discountValueText") val discountValueText: String? = null,
    @Json(name = "discountAmountText") val discountAmountText: String? = null,
    @Json(name = "isSpecificAudienceTarget") val isSpecificAudienceTarget: Boolean = false,
    @Json(name = "specificAudienceTargetText") val specificAudienceTargetText: String? = null,
    @Json(name = "segmentData") val segmentData: SegmentData? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "orderLink") var orderLink: String? = null,
    @Json(name = "couponCode") val couponCode: String? = null,
    /** The text a coupon list shows for this entry; the basket's coupon list sets it to the code. */
    @Json(name = "label") val label: String? = null,
    @Json(name = "couponMethod") val couponMethod: String? = null,
    /** The text the add-coupon reply carries for a collected coupon. */
    @Json(name = "successMessage") val successMessage: String? = null
) : Parcelable {

    /** Set on the coupon a link pointed at, so its row is redrawn marked; not part of the server's data. */
    @kotlinx.parcelize.IgnoredOnParcel
    @Transient
    var highlighted: Boolean = false
    // A null isCollected counts as not collected, so it yields COLLECT.
    fun getStatus(): Status {
        return if (isCollected == true) {
            // A collected Cs coupon, or one without an action link, stays COLLECTED rather than
            // ORDER.
            if (couponType != CouponsCouponType.Cs && !getActionLink().isNullOrEmpty()) {
                Status.ORDER
            } else {
                Status.COLLECTED
            }
        } else {
            Status.COLLECT
        }
    }

    // Product based coupons take their link, title and image from the first product
    fun getActionLink(): String? {
        return if (isProductBased()) {
            productList?.firstOrNull()?.linkValue
        } else {
            orderLink
        }
    }

    fun getDisplayTitle(): String {
        return if (isProductBased()) {
            productList?.firstOrNull()?.productNameValue ?: ""
        } else {
            description ?: ""
        }
    }

    fun getDisplayImage(): String? {
        return if (isProductBased()) {
            // Product based coupons fall back to an empty string here, while other coupons may
            // return a null logo.
            productList?.firstOrNull()?.imagePathValue ?: ""
        } else {
            logo
        }
    }

    /** The notice under the coupon card: the text for the coupon's specific audience. */
    fun getNoticeText(): String? = specificAudienceTargetText

    /** Whether the coupon is only for a specific audience, the case its notice tells of. */
    fun getNoticeType(): Boolean = isSpecificAudienceTarget

    fun isProductBased(): Boolean {
        // A null couponType is not product based, so its link, title and image come from
        // orderLink, description and logo.
        return couponType == CouponsCouponType.Product || couponType == CouponsCouponType.CsBranch
    }

    /** A coupon without a minimum basket price applies to any basket. */
    val isUnconditional: Boolean get() = (minBasketPrice ?: 0.0) <= 0.0

    /** The collected stamp shows only on a collected coupon. */
    val isStampHidden: Boolean get() = isCollected != true

    /** A coupon with a product whose image needs the customer's legal permission. */
    val isLegalPermissionCoupon: Boolean get() = productList?.any { it.isRequiredLegalPermission == true } == true

    /** The coupon's products, whose images follow the legal permission. */
    val legalPermissionImages: List<CouponProductModel>? get() = productList

    /** The coupon's image. */
    val imageUrl: String? get() = getDisplayImage()

    fun isNotOrderable(): Boolean {
        // This is always the negation of getStatus() == Status.ORDER, so keep both conditions in
        // step when either changes.
        return isCollected != true || couponType == CouponsCouponType.Cs || getActionLink().isNullOrEmpty()
    }
}
