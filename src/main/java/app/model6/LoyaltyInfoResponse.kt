/*
 * Moshi-mapped loyalty screen payload holding point and amount totals with tooltip texts, an info
 * modal, transaction tabs, a button, loyalty info and a hasLoyalty flag.
 */
package app.model6

import com.rallemex.rallemex.network.model.LoyaltyInfo
import com.squareup.moshi.Json

/**
 * Only infoModal, transactionTabs, button and loyaltyInfo are nullable; both totals are Doubles.
 */
data class LoyaltyInfoResponse(
    @Json(name = "title") val title: String,
    @Json(name = "totalPointTitle") val totalPointTitle: String,
    @Json(name = "totalPoint") val totalPoint: Double,
    @Json(name = "totalPointToolTip") val totalPointToolTip: String,
    @Json(name = "totalAmountTitle") val totalAmountTitle: String,
    @Json(name = "totalAmountToolTip") val totalAmountToolTip: String,
    @Json(name = "totalAmount") val totalAmount: Double,
    @Json(name = "infoModal") val infoModal: LoyaltyInfoModal?,
    @Json(name = "transactionTabs") val transactionTabs: List<LoyaltyTransactionTab>?,
    @Json(name = "customerName") val customerName: String,
    @Json(name = "button") val button: LoyaltyButtonModel?,
    @Json(name = "loyaltyInfo") val loyaltyInfo: LoyaltyInfo?,
    @Json(name = "hasLoyalty") val hasLoyalty: Boolean
)
