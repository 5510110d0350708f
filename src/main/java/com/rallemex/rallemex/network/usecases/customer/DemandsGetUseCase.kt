/*
 * Fetches one page of demands from the seller or issue endpoint, chosen by the request flag, and
 * delivers it as a Result on the main thread. RetryTransformer handles failures first, counting
 * retryable ones in an IntRef created fresh for each execute call. ResponseMapper and the Result
 * constructor then convert the response. Errors go to the ApiHandler, and LoadingTransformer
 * reports LIST loading start and finish to that same handler around the whole chain.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.DemandsResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class DemandsGetUseCase(val csApi: ApiService, val apiHandler: ApiHandler) : AbstractSubscriber<DemandsGetUseCase.Request, DemandsGetUseCase.Result>() {

    data class Request(val isSeller: Boolean, val page: Int)
    data class Result(val result: DemandsResponse)

    override fun execute(request: Request): Observable<Result> {
        val page = request.page
        return request.run {
            if (isSeller) csApi.getSellerDemands(page)
            else csApi.getIssueDemands(page)
        }.compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .let { ObservableMap(it, ResponseMapper(4)) }
            .let { ObservableMap<DemandsResponse, Result>(it, ::Result) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // This runs on the main thread because it comes after observeOn, and the error
                // still continues downstream.
                apiHandler.handleError(it)
            }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.LIST))
    }

    class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<DemandsGetUseCase.Result, DemandsGetUseCase.Result> {

        override fun apply(upstream: Observable<DemandsGetUseCase.Result>): ObservableSource<DemandsGetUseCase.Result> {
            // Finished can fire more than once per subscription: doFinally repeats it after a
            // value or after doOnError.
            return upstream
                .doOnSubscribe({ handler.emitLoadingStarted(type) })
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
        }
    }
    class RetryTransformer(
        private val ref: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<DemandsResponse>, ApiResponse<DemandsResponse>> {

        // Retryable errors are retried up to five times, then the handler supplies the retry signal;
        // other errors are passed on unchanged.
        override fun apply(upstream: Observable<ApiResponse<DemandsResponse>>): ObservableSource<ApiResponse<DemandsResponse>> {
            // Each item the inner stream emits resubscribes to upstream, and an error it emits
            // ends the stream.
            return ObservableRetryWhen(upstream) { errors ->
                errors.flatMap({ error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // Because of the pre-increment, errors one to four each wait 2500 ms and
                        // retry, while the fifth, or any error when shouldRetry is false, goes to
                        // the handler.
                        if (++ref.element < 5 && shouldRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset first so a retry the handler grants starts a
                            // new round; if getDebouncedRetry throws, the original error is
                            // emitted.
                            val retry = runCatching {
                                ref.element = 0
                                handler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            ObservableFromPublisher(retry)
                        }
                    } else {
                        Observable.error<Any>(error)
                    }
                }, Int.MAX_VALUE)
            }
        }
    }

}
