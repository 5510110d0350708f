/*
 * Fetches one page of coupons for a coupon category by passing page, category id and the
 * category-and-product flag to getVouchersCategoryCoupons, then applying the shared network
 * transformers with the given ApiHandler. showLoader only picks the loading configuration and is
 * not sent to the API.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import com.rallemex.corev2.transformers.loadingConfig
import com.seltavel.codex.models.CouponCategoryResponse
import io.reactivex.Observable
import usecase.BaseUseCase

class VouchersCategoryCouponsGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : BaseUseCase<VouchersCategoryCouponsGetUseCase.Request, CouponCategoryResponse>() {

    override fun execute(request: Request): Observable<CouponCategoryResponse> {
        return csApi.getVouchersCategoryCoupons(
            request.page,
            request.couponCategoryId,
            request.showCsCategoryAndProductCoupons
        )
            .applyNetworkTransformers(apiHandler = apiHandler, loadingConfig = loadingConfig(request.showLoader))
    }

    /**
     * Both flags default to true, so Request(page, categoryId) includes category and product
     * coupons and shows the loader.
     */
    data class Request(
        val page: Int,
        val couponCategoryId: Int,
        val showCsCategoryAndProductCoupons: Boolean = true,
        val showLoader: Boolean = true

    )
}
