/*
 * Fetches vouchers info, forwarding the category-and-product flag to the API. The response goes
 * through the shared handleApiResponse, with the loader shown or hidden per request. Both flags
 * default to true.
 */
package app.coupons

import api.ApiService
import app.apihandler.handleApiResponse
import app.apihandler.loadingConfig
import app.core.AbstractSubscriber
import app.model6.CouponsInfoModel
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable

class CsCategoryCouponUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
): AbstractSubscriber<CsCategoryCouponUseCase.Request, CouponsInfoModel>(){

    data class Request(
        val showCsCategoryAndProductCoupons:Boolean = true,
        val showLoader:Boolean = true
    )

    override fun buildUseCaseObservable(request: Request): Observable<CouponsInfoModel> {
        /**
         * handleApiResponse's result is cast unchecked to Observable<CouponsInfoModel>.
         */
        return csApi.getVouchersInfo(request.showCsCategoryAndProductCoupons)
            .handleApiResponse(apiHandler, loadingConfig = loadingConfig(request.showLoader)) as Observable<CouponsInfoModel>
    }

}
