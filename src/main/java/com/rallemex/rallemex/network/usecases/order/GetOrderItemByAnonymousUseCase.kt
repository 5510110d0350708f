/*
 * Fetches an order update from CSApi using the two request strings, retries connection failures,
 * can wait one second before starting, and reports loading and errors to ApiHandler. The retry
 * counter is local to each execute call, so every resubscription of the one returned Observable
 * shares it.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.OrderUpdateModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase
import java.util.concurrent.TimeUnit

class GetOrderItemByAnonymousUseCase(private val csApi: CSApi,
                                     private val apiHandler: ApiHandler):UseCase<GetOrderItemByAnonymousUseCase.Request, OrderUpdateModel>() {

    data class Request(
        val p1: String,
        val p2: String,
        val withDelay: Boolean = false
    )

    override fun execute(request : Request): Observable<OrderUpdateModel> {

        var retryCount = 0
        val autoRetryEnable = true
        val apiHandler = this.apiHandler

        val apiCall = csApi.getOrderItemByAnonymous(request.p1, request.p2) //Api isteði
                .compose { upstream ->
                    upstream.retryWhen { it.flatMap { err ->
                        // Bağlantı hatasında bekleyip tekrar dener, limit dolunca retry dialog gösterilir
                        if(err.isNoConnectionError() && ++retryCount < 5 && autoRetryEnable){
                            // With the limit of 5, connection errors one to four each wait two
                            // seconds and then resubscribe, and the fifth falls through to the
                            // next branch.
                            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        } else if(err.isNoConnectionError()) {
                            // Resetting the count before asking for the debounced retry gives the
                            // next round another four timed retries; if getDebouncedRetry throws,
                            // the original error is emitted instead.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(err)).toObservable()
                        } else {
                            // Any other error ends the chain without a retry.
                            Observable.error(err)
                        }
                    }
                    }
                }
                .map(apiResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val shouldHaveDelay = request.withDelay
        val apiCallWithDelay = when (shouldHaveDelay) {
            // The delay comes only before the first subscription to apiCall; retries inside
            // apiCall are not delayed again.
            true -> Observable.just(1).delay(1L, TimeUnit.SECONDS)
                .flatMap { apiCall }
            false -> apiCall
        }

        val loadingType = LoadingState.Type.MAIN

        /**
         * Finished can be emitted more than once per call: on an error both doOnError and
         * doOnTerminate run, and a success emits it on doOnNext and again on completion.
         */
        val transformForLoading = ObservableTransformer<OrderUpdateModel, OrderUpdateModel> { upstream ->
            upstream
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }

        }

        val transformForError = ObservableTransformer<OrderUpdateModel, OrderUpdateModel> { upstream ->
            upstream.doOnError {
                apiHandler.handleError(it, true, customErrorMessageType = ErrorType.ALERT_FAILED, overrideKey = "")
            }
        }

        /**
         * Loading is composed upstream of error handling, so on failure loading is marked finished
         * before handleError runs.
         */
        return apiCallWithDelay.compose(transformForLoading).compose(transformForError)
    }
}
