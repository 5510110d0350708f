/*
 * Holds a show flag and the switch-button items, whose list may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class GiftExtraItemModel(
    @Json(name = "isShow") val isShow: Boolean,
    @Json(name = "flowerGiftExtraSwitchButtonItems") val flowerGiftExtraSwitchButtonItems: List<GiftExtraItem>?
)
