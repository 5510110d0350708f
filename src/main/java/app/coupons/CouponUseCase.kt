/*
 * Loads the voucher list, with or without category and product coupons, and sends the call through
 * handleApiResponse with a loading setup driven by showLoader.
 */
package app.coupons

import api.ApiService
import app.apihandler.handleApiResponse
import app.apihandler.loadingConfig
import app.core.AbstractSubscriber
import app.model6.VouchersResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable

class CouponUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponUseCase.Request, VouchersResponse>() {
    data class Request(
        val showCsCategoryAndProductCoupons:Boolean=true,
        val showLoader:Boolean=true,
    )

    /**
     * Both flags default to true, so a plain Request() fetches every coupon kind with the loader
     * shown. The handled stream is cast back to Observable<VouchersResponse>.
     */
    override fun buildUseCaseObservable(p: Request): Observable<VouchersResponse> {
        val resource = csApi.getCoupons(p.showCsCategoryAndProductCoupons)
        return resource.handleApiResponse(
            apiHandler,
            loadingConfig = loadingConfig(p.showLoader)
        ) as Observable<VouchersResponse>
    }
}
