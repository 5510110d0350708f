package app.coupons

import api.ApiService
import app.apihandler.handleApiResponse
import com.rallemex.corev2.transformers.loadingConfig
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Observable
import app.model6.CouponsBySectionsModel

class CouponBySectionGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CouponsBySectionsModel>() {

    data class Request(
        val section: Int,
        val showCsCategoryAndProductCoupons: Boolean = true,
        val showLoader: Boolean = true
    )

    /**
     * A null or non-Request value makes this cast throw.
     */
    override fun buildObservable(value: Any?): Observable<CouponsBySectionsModel> =
        fetchSections(value as Request)

    fun fetchSections(request: Request): Observable<CouponsBySectionsModel> {
        val sectionsObservable = csApi.getVouchersBySection(
            request.section,
            request.showCsCategoryAndProductCoupons
        )

        /**
         * Callers that combine several requests pass showLoader = false so this call shows no
         * loader of its own.
         */
        val loaderConfig = loadingConfig(request.showLoader)
        return handleApiResponse(sectionsObservable, apiHandler, false, loaderConfig)
    }
}
