/*
 * Sends a discount code to the cart API and turns the reply into a ShoppingCartViewModel.
 * Transient failures are retried in place, first after a fixed delay and then through the api
 * handler. Other errors go to the api handler and then on to the subscriber. Each cart is written
 * to the local data bridge before main-thread observers see it, and loading signals bracket the
 * subscription.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import api.LocalDataBridge
import app.apihandler.RetryUtils
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.ShoppingCartViewModel

class DiscountPostUseCase(
    private val csApi: ApiService,
    private val  apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge
) : AbstractSubscriber<DiscountPostUseCase.Request, ShoppingCartViewModel>() {
    /**
     * A null discountCode is sent as an empty string, and force is passed unchanged to
     * applyCampaignCode.
     */
    data class Request(val discountCode: String?, val force: Boolean)

    override fun executeRequest(request: Request): io.reactivex.Observable<ShoppingCartViewModel> {
        // Shared by every resubscription of the returned observable
        var retryCount = 0
        return csApi.applyCampaignCode(request.discountCode ?: "", request.force)
            .retryWhen { errors ->
                // Retryable errors are retried up to five times, then the api handler decides when to retry
                errors.flatMap<Any> { error ->
                    if (RetryUtils.isRetryable(error)) {
                        retryCount += 1
                        // Failures one to four each wait 2500 ms before resubscribing. The fifth
                        // failure hands the retry timing to the api handler.
                        if (retryCount < 5) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, runCatching falls back to the original
                            // error, which ends the stream.
                            Observable.fromPublisher(
                                runCatching {
                                    // The count is reset so that the next cycle again gets four
                                    // timed retries.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                            )
                        }
                    } else {
                        // Errors that are not retryable end the stream at once.
                        Observable.error(error)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnNext { shoppingCart ->
                localDataBridge.updateCart(shoppingCart, true)
            }
            .doOnError { t ->
                apiHandler.handleError(t)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                { observable ->
                    observable
                        .doOnSubscribe {
                            apiHandler.emitLoadingStarted(LoadingState.Type.MAIN)
                        }
                        .doOnNext {
                            // Finished is signalled on each cart and again on error, terminate or
                            // dispose, so one request can produce several finished calls.
                            apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                        }
                        .doOnError {
                            apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                        }
                        .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                }
            )
    }
}
