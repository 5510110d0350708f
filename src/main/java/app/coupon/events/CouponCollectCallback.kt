package app.coupon.events

import com.rallemex.rallemex.network.usecases.coupon.CouponCollectUseCase
import io.reactivex.functions.Consumer

/**
 * Receives the result of collecting a coupon for CouponCollectViewModel. A collected coupon is
 * reported as CouponCollected; a failed one posts nothing (the use case has shown its error).
 */
class CouponCollectCallback(
    val kind: Int,
    val viewModel: CouponCollectViewModel,
    val campaignId: String,
) : Consumer<CouponCollectUseCase.Result> {
    override fun accept(result: CouponCollectUseCase.Result) {
        if (result.isCollected) {
            viewModel.pendingCoupon.setValue(CouponCollected(campaignId))
        }
    }
}
