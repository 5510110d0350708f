package couponlistener

import app.base2.DisposableViewModel
import app.coupons.CollectedCouponUseCase
import app.coupons.CouponByIdGetUseCase
import app.coupons.CouponBySectionGetUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.shared.managers.AnalyticsManager
import coupon.segment.CouponSegmentUseCase

/**
 * The view model of the coupon listener screens (view model key 62): the collect, by-section and
 * by-id coupon use cases, analytics and the coupon and collected-voucher segment use cases.
 */
class CouponListenerViewModel(
    val collectUseCase: CollectedCouponUseCase,
    val sectionUseCase: CouponBySectionGetUseCase,
    val couponByIdUseCase: CouponByIdGetUseCase,
    val analyticsManager: AnalyticsManager,
    val couponSegmentUseCase: CouponSegmentUseCase,
    val collectedSegmentUseCase: VouchersCollectedSegmentUseCase
) : DisposableViewModel()
