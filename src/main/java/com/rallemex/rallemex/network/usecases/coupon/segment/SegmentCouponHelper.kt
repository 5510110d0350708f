/*
 * Builds the analytics voucher record for a coupon by passing its fields positionally to
 * SegmentVouchersCollected, turning empty strings into null. Caller-given arguments take priority:
 * collectStatus overrides the coupon's own collected flag. The targeting flag is sent only when
 * collectPlace matches the product detail or account place description, and the discount type is
 * always sent as the amount description.
 */
package com.rallemex.rallemex.network.usecases.coupon.segment

import com.seltavel.codex.models.CouponModel
import com.seltavel.codex.models.SegmentVouchersCollected

/**
 * Helper to transform a Coupon Model into Segment's readable voucher model.
 */

fun CouponModel.mapToSegmentCouponModel(
    status: String? = null,
    collectPlace: String? = null,
    collectStatus: Boolean? = null,
    listSubType: ListSubType? = null
) = SegmentVouchersCollected(
    this.segmentData?.voucherId?.takeIf { it.isNotEmpty() },
    this.segmentData?.sellerId?.takeIf { it.isNotEmpty() },
    this.segmentData?.typeName,
    this.categoryName?.takeIf { it.isNotEmpty() },
    // The coupon type's ordinal is compared with the segment type index
    when (this.couponType?.ordinal) {
        // An ordinal of 4 or 6 matches these indexes, and the first product's id is sent as a
        // string. An empty or null product list gives null, as does any other ordinal.
        Type.CICEK_ALL.i, Type.CICEK_PRODUCT.i -> this.productList
            ?.firstOrNull()
            ?.productId?.toString()
        else -> null
    },
    DiscountType.AMOUNT.desc,
    this.discountValue,
    this.segmentData?.minimumTransactionAmount,
    this.segmentData?.endDate,
    this.segmentData?.redemptionDate?.takeIf { it.isNotEmpty() },
    status,
    collectStatus ?: this.getIsCollected(),
    listSubType?.desc,
    collectPlace,
    if (collectPlace == PlaceType.PRODUCT_DETAIL.desc || collectPlace == PlaceType.ACCOUNT.desc)
        this.segmentData?.isTargeted else null,
    this.segmentData?.audienceName?.takeIf { it.isNotEmpty() }
)
