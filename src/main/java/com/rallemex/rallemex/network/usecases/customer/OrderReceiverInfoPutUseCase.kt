/*
 * Sends an order's edited receiver details through CSApi and runs the call through the shared
 * retry, error and loading transformers. Each stage gets the same apiHandler, so retries, the
 * alert and the main loader all go through one handler. The request is subscribed on the IO
 * scheduler, and results are delivered on the main thread.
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

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

class OrderReceiverInfoPutUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<OrderReceiverInfoPutUseCase.Request, OrderReceiverInfoPutUseCase.Response>() {

    /**
     * Retry is composed before the apiResult map, so it wraps only the raw API call; errors raised
     * by the map are not retried. Error handling and the loader come after observeOn, so they emit
     * on the main thread.
     */
    override fun execute(request: Request): Observable<Response> {
        return csApi
            .orderReceiverInfoPut(request)
            // retries after connection loss, then falls back to the retry dialog
            .compose(observableRetry(autoRetryEnable = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                observableError(
                    apiHandler = apiHandler,
                    requiredBack = false,
                    overrideType = ErrorType.ALERT_FAILED,
                    key = ""
                )
            )
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }

    data class Request(
        val orderReceiverInfo: ReceiverInfo,
        val orderToken: String,
        val token: String,
        val orderProductToken: String
    )

    /**
     * The three location ids are nullable, so any of them may be sent as null.
     */
    data class ReceiverInfo(
        val receiverName: String,
        val phone: String,
        val sendingPlaceValue: String,
        val address: String,
        val cityId: Int?,
        val districtId: Int?,
        val regionId: Int?
    )

    data class Response(
        val successMessage: String,
        val address: String,
        val locationName: String
    )
}
