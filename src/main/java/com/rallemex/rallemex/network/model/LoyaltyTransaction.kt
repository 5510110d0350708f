/*
 * Models one loyalty points entry for an order, mapped by Moshi from JSON. Status and point type
 * are kept as raw codes alongside their display labels.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

data class LoyaltyTransaction(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "orderNumberLabel")
    val orderNumberLabel: String,
    @field:Json(name = "orderNumber")
    val orderNumber: Int,
    @field:Json(name = "dateLabel")
    val dateLabel: String,
    @field:Json(name = "date")
    val date: String,
    @field:Json(name = "statusType")
    val statusType: Int,
    @field:Json(name = "statusTypeName")
    val statusTypeName: String,
    @field:Json(name = "point")
    val point: Double,
    @field:Json(name = "pointType")
    val pointType: String,
    @field:Json(name = "orderDetail")
    val orderDetail: LoyaltyOrderDetail?,
    /** The label shown before the points. */
    @field:Json(name = "pointsLabel")
    val pointsLabel: String = ""
) {
    /**
     * Recomputed on every access from the raw code and has no backing field, so it is not part of
     * the JSON mapping. What happens with an unknown code depends on fromCode.
     */
    val pointTypeEnum: LoyaltyPointType
        get() = LoyaltyPointType.fromCode(pointType)

    val statusTypeEnum: LoyaltyTransactionStatusType
        get() = LoyaltyTransactionStatusType.fromCode(statusType)
}
