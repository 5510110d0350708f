package segment

import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.coupon.segment.DiscountType
import com.rallemex.rallemex.network.usecases.coupon.segment.ListSubType
import com.rallemex.rallemex.network.usecases.coupon.segment.Type
import com.seltavel.codex.models.SegmentVouchersCollected

/** One voucher of a coupon list as the segment voucher events report it. */
typealias SegmentItem = SegmentVouchersCollected

/**
 * The coupon as a segment voucher: empty ids and texts are sent as null, the discount type is
 * always the amount type, and only the all-shop and product coupon types send their first
 * product's id.
 */
fun CouponModel.toSegmentItem(status: String? = null, listSubType: ListSubType? = null): SegmentItem =
    SegmentVouchersCollected(
        voucherId = segmentData?.voucherId?.takeIf { it.isNotEmpty() },
        sellerId = segmentData?.sellerId?.takeIf { it.isNotEmpty() },
        type = segmentData?.typeName,
        category = categoryName?.takeIf { it.isNotEmpty() },
        productNo = when (couponType?.ordinal) {
            Type.CICEK_ALL.i, Type.CICEK_PRODUCT.i -> productList?.firstOrNull()?.productId?.toString()
            else -> null
        },
        discountType = DiscountType.AMOUNT.desc,
        discountAmount = discountValue,
        minimumTransactionAmount = segmentData?.minimumTransactionAmount,
        endDate = segmentData?.endDate,
        redemptionDate = segmentData?.redemptionDate?.takeIf { it.isNotEmpty() },
        status = status,
        collectStatus = isCollected,
        listSubType = listSubType?.desc,
        isTargeted = segmentData?.isTargeted,
        audienceName = segmentData?.audienceName,
    )
