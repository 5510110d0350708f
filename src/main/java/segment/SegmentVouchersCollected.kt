/*
 * Holds one record's voucher fields in a kotlinx.serialization data class, mapping each snake_case
 * wire key onto a camelCase property.
 */
package segment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only voucherId has no default, so decoding requires the voucher_id key to be present, though its
 * value may be null. Any other key may be missing and then decodes as null. Fields still at their
 * null default are left out when encoding unless the format is set to encode defaults.
 */
@Serializable
@Suppress("RedundantVisibilityModifier")
public data class SegmentVouchersCollected(
    @SerialName("voucher_id")
    val voucherId: String?,
    @SerialName("seller_id")
    val sellerId: String? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("category")
    val category: String? = null,
    @SerialName("product_no")
    val productNo: String? = null,
    @SerialName("discount_type")
    val discountType: String? = null,
    @SerialName("discount_amount")
    val discountAmount: Double? = null,
    @SerialName("minimum_transaction_amount")
    val minimumTransactionAmount: Double? = null,
    @SerialName("end_date")
    val endDate: String? = null,
    @SerialName("redemption_date")
    val redemptionDate: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("collect_status")
    val collectStatus: Boolean? = null,
    @SerialName("list_sub_type")
    val listSubType: String? = null,
    @SerialName("collect_place")
    val collectPlace: String? = null,
    @SerialName("is_targeted")
    val isTargeted: Boolean? = null,
    @SerialName("audience_name")
    val audienceName: List<String>? = null,
)
