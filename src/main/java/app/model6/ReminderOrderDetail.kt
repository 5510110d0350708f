package app.model6

import com.squareup.moshi.Json

data class ReminderOrderDetail(
        @Json(name = "orderItem") val orderItem: OrderItem2?,
        @Json(name = "productCode") val productCode: String,
        @Json(name = "banner") val banner: ReminderOrderDetailBanner?,
        @Json(name = "subTitle") val subTitle: String
) {
    /**
     * True only when a banner exists and its image URL is non-empty; the smart cast works because
     * banner is a val.
     */
    fun hasBannerImage(): Boolean {
        return banner != null && banner.imageUrl.length > 0
    }
}
