/*
 * Delivery details for a region: an estimate, an optional warning and estimation info, a same-day
 * flag and text, and add-to-cart popup messages for services and cargo.
 */
package com.seltavel.codex.models

data class RegionDeliveryModel(private val deliveryEstimation: String, val warningMessage: WarningModel?, val showSameDay: Boolean, val sameDayText: String, val deliveryEstimationInfo: DeliveryEstimationInfoModel?, val addToCartServicePopupMessage: String, val addToCartServiceHighlightedText: String?, val addToCartCargoPopupMessage: String,val addToCartCargoHighlightedText: String?, private val regionId: String)
