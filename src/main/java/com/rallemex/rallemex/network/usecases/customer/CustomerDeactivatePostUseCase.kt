/*
 * Sends a customer deactivation request through ApiService and exposes the outcome as an
 * Observable of Result. The raw call is wrapped by RetryTransformer. It resubscribes after
 * retryable errors, using a counter held in a Ref.IntRef created fresh for each deactivate call,
 * and then hands over to the handler's debounced retry stream. The unwrapped response becomes a
 * Result, and work runs on the io scheduler with delivery on the Android main thread. Errors are
 * reported to ApiHandler, and LoadingTransformer brackets the subscription with MAIN loading
 * started and finished events.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CustomerDeactivate
import com.rallemex.rallemex.network.model.CustomerDeactivateStatus
import app.model6.CustomerDeactivatePostRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class CustomerDeactivatePostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CustomerDeactivatePostUseCase.Request, CustomerDeactivatePostUseCase.Result>() {

    /**
     * force is passed unchanged into CustomerDeactivatePostRequest as the request body.
     */
    data class Request(val force: Boolean = false)

    data class Result(val data: CustomerDeactivate) {
        /** The server closed the account (rather than asking to confirm or redirecting). */
        val isDeactivated: Boolean get() = data.status == CustomerDeactivateStatus.Deactivated
    }

    /**
     * Delegates to deactivate, so AbstractSubscriber callers and direct callers get the same
     * chain.
     */
    override fun execute(request: Request): Observable<Result> {
        return deactivate(request)
    }

    fun deactivate(request: Request): Observable<Result> {
        // Retry is composed on the raw ApiResponse stream, so only the network call is
        // resubscribed, not the mapping. doOnError sits after observeOn, so the handler sees
        // errors on the main thread, including exhausted retries and mapping failures.
        return csApi.deactivateCustomer(CustomerDeactivatePostRequest(request.force))
            .compose(RetryTransformer(retryCount = Ref.IntRef(), retry = true, apiHandler = apiHandler))
            .map(ResponseMapper(4))
            .map { Result(it as CustomerDeactivate) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    class LoadingTransformer constructor(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {
            // doOnSubscribe runs on the subscribing thread because it sits below subscribeOn. On
            // success, loading finished is emitted once for the value and again from doFinally. On
            // error, it is emitted from doOnError and again from doFinally. On dispose, only
            // doFinally fires.
            return upstream
                .doOnSubscribe(ShowLoadingOnSubscribe(apiHandler, loadingType)::invoke)
                .doOnNext(HideLoadingOnNext(apiHandler, loadingType)::invoke)
                .doOnError(HideLoadingOnError(apiHandler, loadingType)::invoke)
                .doFinally(HideLoadingOnComplete(apiHandler, loadingType))
        }

        class ShowLoadingOnSubscribe constructor(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : Function1<Disposable, Unit> {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        class HideLoadingOnNext constructor(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : Function1<Any?, Unit> {
            override fun invoke(value: Any?) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        class HideLoadingOnError constructor(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : Function1<Throwable, Unit> {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        class HideLoadingOnComplete constructor(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }

    /**
     * Shares one counter across every resubscription of a single deactivate call, because the same
     * IntRef is passed down to RetryErrorMapper.
     */
    class RetryTransformer constructor(
        private val retryCount: Ref.IntRef,
        private val retry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CustomerDeactivate>, ApiResponse<CustomerDeactivate>> {
        override fun apply(upstream: Observable<ApiResponse<CustomerDeactivate>>): ObservableSource<ApiResponse<CustomerDeactivate>> {
            return upstream.retryWhen(
                RetryNotifier(
                    retryCount,
                    retry,
                    apiHandler
                )::invoke
            )
        }

        class RetryNotifier constructor(
            private val retryCount: Ref.IntRef,
            private val retry: Boolean,
            private val apiHandler: ApiHandler
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                // Each upstream error is mapped to a trigger stream: an emission resubscribes
                // upstream, while an error ends the whole chain with that error. Int.MAX_VALUE
                // removes flatMap's concurrency bound.
                return flow.flatMap(
                    RetryErrorMapper(retryCount, retry, apiHandler)::invoke, Int.MAX_VALUE
                )
            }

            class RetryErrorMapper constructor(
                private val retryCount: Ref.IntRef,
                private val retry: Boolean,
                private val apiHandler: ApiHandler
            ) : Function1<Throwable, ObservableSource<out Any>> {
                override fun invoke(error: Throwable): ObservableSource<out Any> {
                    return if (RetryUtils.isRetryableError(error)) {
                        // Retryable errors are retried up to five times; after that the counter
                        // is reset and the handler's fallback stream takes over.
                        if (++retryCount.element < 5 && retry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            val fallback =
                                runCatching {
                                    // The reset happens before getDebouncedRetry is called, so it
                                    // holds even if that call throws. A throw makes runCatching
                                    // return an error Flowable carrying the original error.
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                            // Adapts the Publisher to an Observable for retryWhen. Each item it
                            // emits triggers another resubscription, with the counter starting
                            // again from zero.
                            ObservableFromPublisher(fallback)
                        }
                    } else {
                        // Non-retryable errors end the trigger stream, so retryWhen passes the
                        // error downstream unchanged.
                        Observable.error(error)
                    }
                }
            }
        }
    }
}
