/*
 * Fetches coupons info from the API, passing the category-and-product flag, and applies the shared
 * network transformers with a loader shown only when the request asks for it.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import com.rallemex.corev2.transformers.loadingConfig
import com.seltavel.codex.models.CouponsInfoModel
import io.reactivex.Observable
import unnamed.UseCase

class CouponsInfoGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<CouponsInfoGetUseCase.Request, CouponsInfoModel>() {

    override fun execute(request: Request): Observable<CouponsInfoModel> {
        return csApi.getCouponsInfo(showCSCouponsOnly = request.showCsCategoryAndProductCoupons)
            .applyNetworkTransformers(
                apiHandler = apiHandler,
                loadingConfig = loadingConfig(showLoader = request.showLoader)
            )
    }

    /**
     * Both flags default to true, so an empty Request shows the loader and requests only these
     * coupons.
     */
    data class Request(
        val showCsCategoryAndProductCoupons: Boolean = true,
        val showLoader: Boolean = true,
    )
}
