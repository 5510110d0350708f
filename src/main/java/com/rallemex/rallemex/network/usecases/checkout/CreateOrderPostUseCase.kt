/*
 * Sends an order-creation request to the API and turns the response into the shopping-cart model
 * that the app stores and shows. Before sending, a phone number with a plus sign is rewritten in
 * place. Unauthorized errors make the api handler refresh and resubscribe. The cart update runs on
 * the io scheduler, and the loading-state events are emitted on the main thread.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import app.core.AbstractSubscriber
import app.model6.CustomerTrackingRequest
import app.model6.ShoppingCartViewModel
import api.ApiService
import api.LocalDataBridge
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.apihandler.RetryUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import reporting.ErrorReporter

class CreateOrderPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge,

    ) : AbstractSubscriber<CreateOrderPostUseCase.Request, ShoppingCartViewModel>() {

    override fun execute(request: Request): Observable<ShoppingCartViewModel> {
        // If the phone check throws, the exception is recorded and the order is still sent.
        runCatching {
            if (request.invoice.phone.startsWith("+", ignoreCase = false)) {
                ErrorReporter.getInstance()
                    .log("Invoice Phone -> $request")

                // Removes every "+" in the string, not only a leading one, so "+49+1" becomes
                // "491". The request object is changed, so the stripped number is what gets
                // serialized.
                request.invoice.phone = request.invoice.phone.replace("+", "")
            }
        }.onFailure {
            ErrorReporter.getInstance().recordException(it)
        }

        var retryCount = 0
        val delayRetry = false
        val loadingType = LoadingState.Type.MAIN
        return csApi.createOrder(request)
            // On auth errors, let the api handler recover and resubscribe; other errors pass through
            .retryWhen { errors ->
                errors.flatMap<Any>({ error ->
                    if (RetryUtils.isUnauthorized(error)) {
                        // The counter is incremented on every unauthorized error before delayRetry
                        // is read. The else branch resets it to zero.
                        if (++retryCount < 5 && delayRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead,
                            // which ends the stream rather than retrying.
                            Observable.fromPublisher(
                                runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                            )
                        }
                    } else {
                        // Errors other than unauthorized ones end retryWhen, so they reach
                        // handleError and the loading-finished callbacks.
                        Observable.error(error)
                    }
                }, Int.MAX_VALUE)
            }
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnNext { localDataBridge.updateCart(it, true) }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
            .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
            .doOnError { apiHandler.emitLoadingFinished(loadingType) }
            .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
            .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
    }

    data class Request(
        @Json(name = "orderCreationTime")
        val orderCreationTime: String,

        @Json(name = "invoice")
        val invoice: InvoiceInfoRequest,

        @Json(name = "customerTracking")
        val customerTracking: CustomerTrackingRequest,

        @Json(name = "useLoyalty")
        val useLoyalty: Boolean
    )
}
