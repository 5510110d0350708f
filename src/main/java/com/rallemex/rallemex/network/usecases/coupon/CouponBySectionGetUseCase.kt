/*
 * Fetches the coupons of one numeric section through CSApi and runs the resulting stream through
 * the shared network transformers. The loader setting passed to them comes from the request's
 * showLoader flag, converted by loadingConfig.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import com.rallemex.corev2.transformers.loadingConfig
import com.seltavel.codex.models.CouponsBySectionsModel

import io.reactivex.Observable

import unnamed.UseCase

class CouponBySectionGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<CouponBySectionGetUseCase.Request, CouponsBySectionsModel>() {


    override fun execute(request: Request): Observable<CouponsBySectionsModel> {
        return csApi.getCouponBySection(
            request.section,
            request.showCsCategoryAndProductCoupons
        )
            .applyNetworkTransformers(
                apiHandler,
                loadingConfig = loadingConfig(request.showLoader)
            )
    }

    /**
     * Both flags default to true. A caller that gives only a section therefore asks for category
     * and product coupons, and asks for a loader.
     */
    data class Request(
        val section: Int,
        val showCsCategoryAndProductCoupons: Boolean = true,
        val showLoader: Boolean = true,
    )
}
