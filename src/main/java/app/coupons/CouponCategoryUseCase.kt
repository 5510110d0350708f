/*
 * Fetches one page of coupons for a coupon category. The call goes through the shared
 * handleApiResponse wrapper, which gets the ApiHandler and a loading setup built from the
 * request's showLoader flag.
 */
package app.coupons

import api.ApiService
import app.apihandler.handleApiResponse
import app.apihandler.loadingConfig
import app.core.AbstractSubscriber
import app.model6.CouponCategoryResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable

class CouponCategoryUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponCategoryUseCase.Request, CouponCategoryResponse>() {
    data class Request(
        val page:Int,
        val couponCategoryId:Int,
        val showCsCategoryAndProductCoupons:Boolean=true,
        val showLoader:Boolean=true,
    )

    override fun buildUseCaseObservable(p: Request): Observable<CouponCategoryResponse> {
        val apiResponse = csApi.getCategoryCoupons(p.page,p.couponCategoryId,p.showCsCategoryAndProductCoupons)

        /**
         * Passes false as the second argument, where CouponUseCase leaves it at its default. The
         * wrapped stream is cast back to the typed Observable that the base class expects.
         */
        return  apiResponse.handleApiResponse(
            apiHandler,
            false,
            loadingConfig = loadingConfig(p.showLoader)
            ) as Observable<CouponCategoryResponse>
    }
}
