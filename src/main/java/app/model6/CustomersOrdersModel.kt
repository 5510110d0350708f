/*
 * Moshi model for one customer order response: the order, rate-us popup and SMS verification
 * flags, and an optional loyalty banner.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Moshi ignores arMessageTimeAndroid, so it keeps 0 unless code sets it.
 */
data class CustomersOrdersModel(
    @Json(name = "order")
    val order: Order,

    @Json(name = "showRateUsPopup")
    val showRateUsPopup: Boolean,

    @Json(name = "smsVerificationRequired")
    val smsVerificationRequired: Boolean,

    @Json(ignore = true)
    val arMessageTimeAndroid: Int = 0,

    @Json(name = "loyaltyBanner")
    val loyaltyBanner: LoyaltyBanner?
) {
    // Accessors under the names the order detail mappers read.
    val orderAlt: Order get() = order
    /**
     * Each Alt getter returns its field unchanged.
     */
    val isShowRateUsPopupAlt: Boolean get() = showRateUsPopup
    val isSmsVerificationRequiredAlt: Boolean get() = smsVerificationRequired
    val arMessageTimeAndroidAlt: Int get() = arMessageTimeAndroid
    val loyaltyBannerAlt: LoyaltyBanner? get() = loyaltyBanner
}
