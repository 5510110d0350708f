/*
 * Fetches a share-win link for a product and delivers it on the main thread, with retries and
 * loading events. The API call is retried on retryable errors, then mapped, its errors are
 * reported to the handler, and loading-started and loading-finished events bracket the
 * subscription. Each execute call builds a fresh IntRef, so separate calls never share a retry
 * count.
 */
package com.rallemex.rallemex.network.usecases.products

import api.ApiService
import app.apihandler.isRetryableError
import app.core.AbstractSubscriber
import com.seltavel.codex.models.ShareWinLinkResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ProductShareWinLinkGetUseCase(
    private val csApi : ApiService,
    private val apiHandler : ApiHandler
) : AbstractSubscriber<ProductShareWinLinkGetUseCase.Request, ShareWinLinkResponse>() {


    override fun execute(request : Request) : Observable<ShareWinLinkResponse> {
        // Retry is composed before map, so each resubscription repeats the raw API call, and
        // doOnError reports errors from both the call and the mapper.
        return csApi.getShareWinLink(request.productId, request.webLink)
            .compose(RetryOnErrorTransformer(Ref.IntRef(), true, apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .doOnError{apiHandler.handleError(it)}
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ShowHideLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    data class Request(
        val webLink: String,
        val productId: Int
    )

    private class ShowHideLoadingTransformer(private val apiHandler : ApiHandler, private val type: LoadingState.Type) : ObservableTransformer<ShareWinLinkResponse, ShareWinLinkResponse> {
        /**
         * Loading-finished fires on the first item, on error and on completion, so a stream that
         * emits one item and then completes sends it twice.
         */
        override fun apply(upstream: Observable<ShareWinLinkResponse>): ObservableSource<ShareWinLinkResponse>  = upstream
            .doOnSubscribe{ apiHandler.emitLoadingStarted(type) }
            .doOnNext { apiHandler.emitLoadingFinished(type) }
            .doOnError { apiHandler.emitLoadingFinished(type) }
            .doOnComplete { apiHandler.emitLoadingFinished(type) }
    }

    private class RetryOnErrorTransformer<R>(
        private val attempt: Ref.IntRef,
        private val retry: Boolean,
        private val apiHandler: ApiHandler
    ) :
        ObservableTransformer<ApiResponse<R>, ApiResponse<R>> {

        override fun apply(upstream: Observable<ApiResponse<R>>): ObservableSource<ApiResponse<R>> {
            // Each upstream error goes through handleRetryError: a value emitted from it
            // resubscribes upstream, an error ends the stream.
            return upstream.retryWhen { flow ->
                flow.flatMap(
                    Function { error ->
                        return@Function handleRetryError(error)
                    }
                )
            }
        }

        // Retryable errors are retried up to 5 times, then handed to the handler's retry flow.
        private fun handleRetryError(throwable: Throwable): ObservableSource<out Any> {
            if (throwable.isRetryableError()) {
                // The pre-increment counts this failure, so failures 1 to 4 wait one second and
                // retry; the fifth, or any failure when retry is false, resets the counter and
                // falls through.
                return if (++this.attempt.element < 5 && retry) {
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                } else {
                    attempt.element = 0
                    // If getDebouncedRetry throws, the original error is emitted instead.
                    runCatching { apiHandler.getDebouncedRetry() }
                        .getOrElse { Flowable.error(throwable) }
                        .toObservable()
                }
            }
            // Non-retryable errors end the stream immediately.
            return Observable.error(throwable)
        }
    }
}
