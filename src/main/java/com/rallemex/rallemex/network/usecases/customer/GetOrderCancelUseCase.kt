/*
 * Sends an order-cancel call through CSApi and returns an Observable of the refund response, with
 * apiHandler-driven retry, result unwrapping, a MAIN loading state and ALERT_FAILED error
 * handling.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ApiResponse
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

class GetOrderCancelUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<GetOrderCancelUseCase.Request, CancellationRefundResponse>() {

    /**
     * Retry is composed before the map, so it wraps only the raw API call. The call runs on the io
     * scheduler, and results reach the loader and error transformers on the main thread.
     */
    override fun execute(request: Request): Observable<CancellationRefundResponse> {
        return csApi.cancelOrder(request.p1, request.p2, request.cancelActionType)
            .compose(observableRetry(apiHandler))
            .map(apiResult<ApiResponse<CancellationRefundResponse>, CancellationRefundResponse>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
            .compose(observableError(apiHandler, true, ErrorType.ALERT_FAILED, ""))
    }

    /**
     * cancelOrder receives these values positionally as p1, p2 and cancelActionType, so the
     * arguments must stay in that order.
     */
    data class Request(
        val p1: String,
        val p2: String,
        val cancelActionType: Int,
    )
}
