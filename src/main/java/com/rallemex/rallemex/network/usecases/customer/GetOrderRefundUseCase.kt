/*
 * Loads an order's refund details from CSApi and returns them as an Observable of
 * CancellationRefundResponse. The call is retried through apiHandler and unwrapped. When no refund
 * view model comes back, an empty response holding only the phone and SMS flag is emitted instead.
 * Work runs on the IO scheduler and results arrive on the main thread, while apiHandler shows the
 * main loader and reports errors as a failed alert that requires going back.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.CancellationRefundResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class GetOrderRefundUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
    UseCase<GetOrderRefundUseCase.Request, CancellationRefundResponse>() {

    /**
     * Both values are passed unchanged, in this order, as the two arguments of
     * csApi.getOrderRefund.
     */
    data class Request(val p1: String, val p2: String)

    override fun execute(request: Request): Observable<CancellationRefundResponse> {

        /**
         * The retry transformer sits before the mapping steps, so it wraps only the API call,
         * while the loader and error transformers come after observeOn and act on main-thread
         * emissions.
         */
        val orderItemRefund = csApi.getOrderRefund(
            request.p1,
            request.p2
        )
            .compose(observableRetry(apiHandler, autoRetryEnable = true))
            .map(apiResult())
            .map { response ->
                // Without a refund view model, fall back to an empty one carrying the phone and SMS flag
                response.orderItemRefundViewModel
                    ?: CancellationRefundResponse.createEmpty().copy(
                        phone = response.phone,
                        smsVerificationRequired = response.smsVerificationRequired
                    )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
            .compose(
                observableError(
                    apiHandler,
                    requiredBack = true,
                    overrideType = ErrorType.ALERT_FAILED,
                    key = ""
                )
            )

        return orderItemRefund
    }
}
