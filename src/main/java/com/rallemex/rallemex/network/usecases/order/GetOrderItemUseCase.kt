/*
 * Fetches a single order item by id as an Rx stream. The raw API call is composed with
 * observableRetry and unwrapped through apiResult, runs on the IO scheduler and is delivered on
 * the main thread. It can optionally be delayed by one second, and is then wrapped by the loader
 * and error transformers, each given the shared ApiHandler.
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
import app.model6.OrderUpdateModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase

class GetOrderItemUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
    UseCase<GetOrderItemUseCase.Request, OrderUpdateModel>() {

    /**
     * withDelay defaults to false, so a caller that passes only an id gets the request without the
     * one-second wait.
     */
    data class Request(val orderItemId: String, val withDelay: Boolean = false)

    override fun execute(request: Request): Observable<OrderUpdateModel> {
        return csApi.getOrderItem(request.orderItemId)
            .compose(observableRetry(apiHandler = apiHandler, autoRetryEnable = true))
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { observable ->
                // Optionally wait one second before subscribing to the request
                if (request.withDelay) {
                    // flatMap subscribes to the prepared request only after the one-shot timer
                    // emits. Because the loader and error transformers are composed after this
                    // step, they wrap the wait as well as the call itself.
                    Observable.just(1).delay(1, TimeUnit.SECONDS).flatMap { observable }
                } else observable
            }
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
            .compose(
                observableError(
                    apiHandler = apiHandler,
                    requiredBack = true,
                    overrideType = ErrorType.ALERT_FAILED,
                    key = ""
                )
            )
    }
}
