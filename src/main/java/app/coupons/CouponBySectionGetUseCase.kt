/*
 * Loads the coupons of one section: fetchSections calls the API with the section id and the
 * category/product flag, then wraps the stream with handleApiResponse using a loading config built
 * from showLoader. buildObservable simply delegates, and fetchSections is public so the combined
 * coupons use case can call it directly.
 */
package app.coupons

import api.ApiService
import app.apihandler.handleApiResponse
import app.apihandler.loadingConfig
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Observable
import app.model6.CouponsBySectionsModel

class CouponBySectionGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponBySectionGetUseCase.Request, CouponsBySectionsModel>() {

    data class Request(
        val section: Int,
        val showCsCategoryAndProductCoupons: Boolean = true,
        val showLoader: Boolean = true
    )

    override fun buildObservable(request: Request): Observable<CouponsBySectionsModel> =
        fetchSections(request)

    fun fetchSections(request: Request): Observable<CouponsBySectionsModel> {
        val sectionsObservable = csApi.getVouchersBySection(
            request.section,
            request.showCsCategoryAndProductCoupons
        )

        /**
         * The combined coupons use case passes showLoader false, so this call runs without its own
         * loader there.
         */
        val loaderConfig = loadingConfig(request.showLoader)
        return sectionsObservable.handleApiResponse(apiHandler, false, loaderConfig) as Observable<CouponsBySectionsModel>
    }
}
