/*
 * Turns coupon events into either a collect request or a LoginRequired side effect. onCouponEvent
 * sends CollectCoupon straight to collectCoupon, but sends OnLoginCompleted there only once local
 * storage reports ready. collectCoupon posts LoginRequired through pendingCoupon when not ready;
 * otherwise it runs the use case with a callback bound to this ViewModel and tracks the returned
 * disposable.
 */
package app.coupon.events

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.local.LocalStorage
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.coupon.CouponCollectUseCase

/**
 * Kupon toplama ViewModel.
 */
class CouponCollectViewModel(
    val couponCollectUseCase: CouponCollectUseCase,
    val localRepo: LocalStorage,
) : DisposableViewModel() {

    // Kupon side-effect'leri
    val pendingCoupon = MutableLiveData<CouponSideEffect?>()
    val couponState = pendingCoupon.distinctUntilChanged()

    fun onCouponEvent(event: CallbackWrapper) {
        when (event) {
            // Kullanıcı kupon toplamak istedi
            is CollectCoupon -> {
                collectCoupon(event.campaignId)
            }

            // Login tamamlandı - pending kuponu topla
            is OnLoginCompleted -> {
                val campaignId = event.campaignId
                // When storage is still not ready, nothing is posted and the campaign is not
                // retried.
                if (localRepo.isReady()) {
                    collectCoupon(campaignId)
                }
                // Hala login değilse bir şey yapma
            }
        }
    }

    fun collectCoupon(campaignId: String) {
        // LOGIN KONTROLÜ
        if (!localRepo.isReady()) {
            // LiveData setValue must be called on the main thread; for campaign id "42" the
            // process name becomes "CouponCollect_42".
            pendingCoupon.setValue(
                LoginRequired(
                    campaignId = campaignId,
                    processName = "CouponCollect_$campaignId",
                )
            )
            // Returning here means no use case call runs until a later call finds storage ready.
            return
        }

        // Login var, kuponu topla
        trackDisposable(
            couponCollectUseCase.execute(
                CouponCollectUseCase.Request(campaignId = campaignId),
                CouponCollectCallback(0, this, campaignId)
            )
        )
    }
}
