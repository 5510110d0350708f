/*
 * Loads the voucher list with a single getVouchers call that forwards only the
 * category-and-product flag, then wraps it in the shared network transformers, whose loading
 * behaviour follows showLoader.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import com.rallemex.corev2.transformers.loadingConfig
import com.seltavel.codex.models.VouchersResponse
import io.reactivex.Observable
import usecase.BaseUseCase

class VouchersGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : BaseUseCase<VouchersGetUseCase.Request, VouchersResponse>() {

    override fun execute(request: Request): Observable<VouchersResponse> {
        return csApi.getVouchers(showCsCategoryAndProductCoupons = request.showCsCategoryAndProductCoupons)
            .applyNetworkTransformers(apiHandler = apiHandler, loadingConfig = loadingConfig(request.showLoader))
    }

    /**
     * Both fields default to true, so Request() asks for category and product coupons with the
     * loader shown.
     */
    data class Request(
        val showCsCategoryAndProductCoupons: Boolean = true,
        val showLoader: Boolean = true
    )
}
