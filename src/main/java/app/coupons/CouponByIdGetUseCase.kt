/*
 * Loads the contract of one coupon: buildObservable delegates to fetchCoupon, which asks the API
 * for the contract by coupon id and passes that stream through handleApiResponse with the shared
 * ApiHandler.
 */
package app.coupons

import api.ApiService
import app.apihandler.handleApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Observable
import app.model6.CouponsContractModel

class CouponByIdGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponByIdGetUseCase.Request, CouponsContractModel>() {

    data class Request(val couponId: String)

    override fun buildObservable(request: Request): Observable<CouponsContractModel> =
        fetchCoupon(request)

    fun fetchCoupon(request: Request): Observable<CouponsContractModel> {
        val contractObservable = csApi.getVoucherContract(request.couponId)
        /**
         * Only the handler is passed here, unlike the section fetch, which also passes false and a
         * loader config.
         */
        return contractObservable.handleApiResponse(apiHandler) as Observable<CouponsContractModel>
    }
}
