/*
 * Describes one ordered product: receiver name, address and phone, wanted delivery day and month,
 * a subscription flag, extra products and optional analytics, all read by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Moshi skips email because of ignore = true, so it starts as "" and only code that runs after
 * parsing can set it.
 */
data class ThanksOrderItem(
    @Json(name = "orderProductToken") val orderProductToken: String,
    @Json(name = "receiverName") val receiverName: String,
    @Json(name = "receiverAddress") val receiverAddress: String,
    @Json(name = "receiverPhone") val receiverPhone: String,
    @Json(name = "orderProductId") val orderProductId: Int,
    @Json(name = "receiverPhoneCountryId") val receiverPhoneCountryId: Int,
    @Json(name = "wantedDeliveryDay") val wantedDeliveryDay: Int,
    @Json(name = "wantedDeliveryMonth") val wantedDeliveryMonth: Int,
    @Json(name = "isSubscribe") val isSubscribe: Boolean,
    @Json(name = "extraProducts") val extraProducts: List<ThanksPageExtraProduct>,
    @Json(name = "orderItemAnalytic") val orderItemAnalytic: ProductAnalyticItem?,
    @Json(ignore = true) var email: String = ""
)
