package productdetail.ui

import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import coupon.segment.CouponSegmentUseCase
import io.reactivex.functions.Consumer

/**
 * Results of the product detail view model's requests, chosen by [kind]: 2 reports the coupons
 * shown on the page as viewed vouchers.
 */
class ProductDetailCallback(val owner: ProductDetailViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            else -> owner.analyticsManager.trackVouchersViewed((t as CouponSegmentUseCase.Result).segmentModel)
        }
    }
}
