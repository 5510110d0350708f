/*
 * Reserves an order item for a customer through one API call wrapped in an RxJava pipeline. The
 * Request carries both tokens, and execute returns a cold Observable, so no call is made until
 * something subscribes.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.order.ReserveOrderResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ReserveOrderUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<ReserveOrderUseCase.Request, ReserveOrderResponse>() {
    /**
     * The call site passes these tokens by named argument, so reordering the fields cannot swap
     * them.
     */
    data class Request(val customerToken: String, val orderItemToken: String)

    override fun execute(request: Request): Observable<ReserveOrderResponse> {
        /**
         * Order matters here: retry wraps only the raw call, and apiResult maps on the io
         * scheduler. Emissions then switch to the main thread, where failures are reported as
         * ALERT_FAILED and the loader gets the MAIN type.
         */
        return csApi
            .reserveOrderPost(
                orderItemToken = request.orderItemToken,
                customerToken = request.customerToken
            )
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableError<ReserveOrderResponse>(apiHandler, overrideType = ErrorType.ALERT_FAILED))
            .compose(observableLoader<ReserveOrderResponse>(apiHandler, type = LoadingState.Type.MAIN))
    }
}
