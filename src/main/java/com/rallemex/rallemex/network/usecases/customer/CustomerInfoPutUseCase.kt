/*
 * Sends a customer-info update and returns the account response as an Observable that does nothing
 * until subscribed. The raw call runs on the io scheduler. Retryable errors are retried by a
 * transformer that counts attempts in a Ref.IntRef made once per call. The result is then
 * unwrapped by ResponseMapper, errors are reported to the ApiHandler, any customer data is saved
 * through localDataBridge, and the value is delivered on the Android main thread. A loading-state
 * transformer brackets the whole subscription with start and finish signals for the MAIN loading
 * type.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import api.LocalDataBridge
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.AccountInfoResponse
import app.model6.AccountInfoModel
import model.CustomerInfoRequest

class CustomerInfoPutUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val localDataBridge: LocalDataBridge,
) : AbstractSubscriber<CustomerInfoRequest, AccountInfoResponse>() {

    public override fun execute(base: CustomerInfoRequest): Observable<AccountInfoResponse> {
        return fetchCustomerInfo(base as CustomerInfoRequest)
    }

    /**
     * The retry transformer wraps the raw ApiResponse, so only failures of the network call are
     * retried. An error thrown later by ResponseMapper skips the retry logic and goes straight to
     * doOnError.
     */
    fun fetchCustomerInfo(request: CustomerInfoRequest): Observable<AccountInfoResponse> {
        val subscribed: Observable<ApiResponse<AccountInfoResponse>> =
            csApi.updateCustomerInfo(request)
                .compose(
                    RetryOnNetworkErrorTransformer(
                        Ref.IntRef(),
                        true,
                        apiHandler
                    )
                )
                .subscribeOn(Schedulers.io())
        // Unwraps each ApiResponse into an AccountInfoResponse before any side effects below see
        // it.
        val mapped: Observable<AccountInfoResponse> = ObservableMap(subscribed, ResponseMapper(4))
        // Order matters here. doOnError and the save in doOnNext run before observeOn, so saving
        // happens off the main thread and finishes before the main-thread subscriber gets the
        // value. The loading transformer is applied last, so it wraps the whole chain.
        val r: Observable<AccountInfoResponse> =
            mapped
                .doOnError(apiHandler::handleError)
                .doOnNext { response: AccountInfoResponse -> handleResponse(this, response) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))

        return r
    }

    /**
     * Emits loading started on subscribe and finished on the item, on an error and on termination.
     * A successful single response therefore signals finished twice, once from doOnNext and once
     * from doFinally.
     */
    private class LoadingStateTransformer internal constructor(
        private val handler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) :
        ObservableTransformer<AccountInfoResponse, AccountInfoResponse> {
        override fun apply(upstream: Observable<AccountInfoResponse>): ObservableSource<AccountInfoResponse> {
            return upstream.doOnSubscribe(ShowLoadingConsumer(
                    handler,
                    loadingType
                )
            )
                .doOnNext(
                    HideLoadingOnNextConsumer(
                        handler,
                        loadingType
                    )
                )
                .doOnError(
                    HideLoadingOnErrorConsumer(
                        handler,
                        loadingType
                    )
                )
                .doFinally(
                    HideLoadingOnFinallyAction(
                        handler,
                        loadingType
                    )
                )
        }

        private class ShowLoadingConsumer(
            private val handler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Consumer<Disposable> {
            @Throws(Exception::class)
            override fun accept(disposable: Disposable) {
                handler.emitLoadingStarted(loadingType)
            }
        }

        private class HideLoadingOnNextConsumer(
            private val handler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Consumer<Any?> {
            @Throws(Exception::class)
            override fun accept(t: Any?) {
                handler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingOnErrorConsumer(
            private val handler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(t: Throwable) {
                handler.emitLoadingFinished(loadingType)
            }
        }

        private class HideLoadingOnFinallyAction(
            private val handler: ApiHandler,
            private val loadingType: LoadingState.Type,
        ) : Action {
            @Throws(Exception::class)
            override fun run() {
                handler.emitLoadingFinished(loadingType)
            }
        }
    }

    /**
     * The counter is shared by reference with RetryErrorHandler, so every resubscription of the
     * same returned Observable counts toward one attempt limit.
     */
    private class RetryOnNetworkErrorTransformer internal constructor(
        private val retryCount: Ref.IntRef,
        private val isNetworkErrorRetriable: Boolean,
        private val handler: ApiHandler
    ) :
        ObservableTransformer<ApiResponse<AccountInfoResponse>, ApiResponse<AccountInfoResponse>> {

        override fun apply(upstream: Observable<ApiResponse<AccountInfoResponse>>): ObservableSource<ApiResponse<AccountInfoResponse>> {
            return ObservableRetryWhen(
                upstream,
                RetryFlowFunction(
                    retryCount,
                    isNetworkErrorRetriable,
                    handler
                )
            )
        }

        private class RetryFlowFunction internal constructor(
            private val retryCount: Ref.IntRef,
            private val isNetworkErrorRetriable: Boolean,
            private val handler: ApiHandler
        ) :
            Function<Observable<Throwable>, ObservableSource<*>> {
            /**
             * Each error is mapped to an inner source. An emission from it makes retryWhen
             * resubscribe upstream, and an error from it ends the stream with that error.
             */
            override fun apply(input: Observable<Throwable>): ObservableSource<*> {
                return input.flatMap(
                    RetryErrorHandler(
                        retryCount,
                        isNetworkErrorRetriable,
                        handler
                    ),
                    Int.MAX_VALUE
                )
            }

            private class RetryErrorHandler internal constructor(
                private val retryCount: Ref.IntRef,
                private val isNetworkErrorRetriable: Boolean,
                private val handler: ApiHandler
            ) :
                Function<Throwable, ObservableSource<*>> {
                override fun apply(t: Throwable): ObservableSource<*> {
                    return if (RetryUtils.isRetryableError(t)) {
                        // The counter is pre-incremented. Retryable errors 1 to 4 each wait 2500
                        // ms and retry, and the fifth reaches 5 and falls through, so the call
                        // runs at most five times before handover. When isNetworkErrorRetriable is
                        // false, the first retryable error goes straight to the handover, though
                        // the counter is still incremented.
                        if (++retryCount.element < 5 && isNetworkErrorRetriable) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Out of attempts: reset the counter and hand over to the handler's retry stream,
                            // or fail with the original error if that is not available.
                            val retry: Flowable<*> = runCatching<Flowable<*>> {
                                // The reset happens before the handover, so a retry driven by the
                                // handler's stream starts again with four timed attempts.
                                retryCount.element = 0
                                handler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(t))
                            // Adapts the Flowable so each item it emits triggers another
                            // subscription to the request.
                            ObservableFromPublisher(retry)
                        }
                    } else {
                        // Non-retryable errors end the stream at once with the original throwable.
                        Observable.error<Any>(t)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it takes the use case explicitly to reach its
         * localDataBridge.
         */
        private fun handleResponse(useCase: CustomerInfoPutUseCase, accountInfoResponse: AccountInfoResponse) {
            storeCustomerInfo(useCase, accountInfoResponse)
        }

        private fun storeCustomerInfo(useCase: CustomerInfoPutUseCase, accountInfoResponse: AccountInfoResponse) {
            // A response without customerValue saves nothing, but it is still passed on unchanged
            // to the subscriber.
            val customerInfo: AccountInfoModel? = accountInfoResponse.customerValue
            if (customerInfo != null) {
                useCase.localDataBridge.saveAccount(customerInfo)
            }
        }
    }
}
