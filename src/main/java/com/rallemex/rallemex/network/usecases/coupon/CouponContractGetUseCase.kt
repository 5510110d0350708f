/*
 * Fetches the contract for one coupon id through CSApi and runs the stream through the shared
 * network transformers. No loadingConfig is passed, so whatever default applyNetworkTransformers
 * declares applies.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformers
import com.seltavel.codex.models.CouponsContractModel

import io.reactivex.Observable

import unnamed.UseCase

class CouponContractGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<CouponContractGetUseCase.Request, CouponsContractModel>() {


    override fun execute(request: Request): Observable<CouponsContractModel> {
        return csApi.getCouponContract(request.couponId)
            .applyNetworkTransformers(
                apiHandler
            )
    }

    /**
     * The id is forwarded exactly as given; nothing here checks it for blank text.
     */
    data class Request(
        val couponId: String
    )
}
