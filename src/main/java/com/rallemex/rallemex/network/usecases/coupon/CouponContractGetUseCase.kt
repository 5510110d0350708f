package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.applyNetworkTransformersForApiResponse
import com.seltavel.codex.models.CouponsContractModel

import io.reactivex.Observable

import unnamed.UseCase

class CouponContractGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase() {

    /**
     * Anything other than a Request, including null, makes this cast throw.
     */
    override fun execute(any: Any?): Observable<*> = execute(any as Request)

    /**
     * No loading option is passed here, so callers cannot hide the loader for this call.
     */
    fun execute(request: Request): Observable<CouponsContractModel> {
        return csApi.getCouponContract(request.couponId)
            .applyNetworkTransformersForApiResponse(
                apiHandler
            )
    }

    data class Request(
        val couponId: String
    )
}
