/*
 * Holds one collected voucher record for JSON decoding and encoding with kotlinx.serialization,
 * with each property bound to its snake_case key by @SerialName.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property accepts null, and all but voucherId default to null, so absent keys stay null.
 * voucherId has no default, so under default Json settings an object without voucher_id fails to
 * decode, while an explicit null is accepted.
 */
@Serializable
data class SegmentVouchersCollected(
    @SerialName("voucher_id") val voucherId: String?,
    @SerialName("seller_id") val sellerId: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("category") val category: String? = null,
    @SerialName("product_no") val productNo: String? = null,
    @SerialName("discount_type") val discountType: String? = null,
    @SerialName("discount_amount") val discountAmount: Double? = null,
    @SerialName("minimum_transaction_amount") val minimumTransactionAmount: Double? = null,
    @SerialName("end_date") val endDate: String? = null,
    @SerialName("redemption_date") val redemptionDate: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("collect_status") val collectStatus: Boolean? = null,
    @SerialName("list_sub_type") val listSubType: String? = null,
    @SerialName("collect_place") val collectPlace: String? = null,
    @SerialName("is_targeted") val isTargeted: Boolean? = null,
    @SerialName("audience_name") val audienceName: List<String>? = null
)
