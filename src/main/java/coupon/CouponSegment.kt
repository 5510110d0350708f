package coupon

import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.coupon.segment.DiscountType
import com.rallemex.rallemex.network.usecases.coupon.segment.Type
import segment.SegmentVouchersCollected

/**
 * The collected coupon as the segment "voucher collected" event reports it, collected at
 * [placeType]. Empty ids and texts are sent as null; the seller id only for a coupon collected for
 * a specific store ([isForSpecificStore]).
 */
fun CouponModel.create(placeType: String?, isForSpecificStore: Boolean): SegmentVouchersCollected =
    SegmentVouchersCollected(
        voucherId = segmentData?.voucherId?.takeIf { it.isNotEmpty() },
        sellerId = if (isForSpecificStore) segmentData?.sellerId?.takeIf { it.isNotEmpty() } else null,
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
        collectStatus = isCollected,
        collectPlace = placeType,
        isTargeted = segmentData?.isTargeted,
        audienceName = segmentData?.audienceName,
    )
