/*
 * Holds per-region delivery details mapped from JSON by Moshi: an estimation text, a same-day flag
 * and text, add-to-cart popup messages for service and cargo, and a region id.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only the warning, the estimation info and the two highlighted texts are nullable; every other
 * property needs a non-null value at construction.
 */
data class RegionDeliveryModel(
    @Json(name = "deliveryEstimation")val deliveryEstimation:String,
    @Json(name="warningMessage") val warningMessage: WarningModel?,
    @Json(name ="showSameDay") val showSameDay:Boolean,
    @Json(name = "sameDayText") val sameDayText:String,
    @Json(name = "deliveryEstimationInfo") val deliveryEstimationInfo: DeliveryEstimationInfoModel?,
    @Json(name = "addToCartServicePopupMessage")val addToCartServicePopupMessage:String,
    @Json(name = "addToCartServiceHighlightedText")val addToCartServiceHighlightedText:String?,
    @Json(name = "addToCartCargoPopupMessage")val addToCartCargoPopupMessage:String,
    @Json(name = "addToCartCargoHighlightedText")val addToCartCargoHighlightedText:String?,
    @Json(name = "regionId")val regionId:String
)
