/*
 * Fetches one page of order chat messages and wraps the response in a Result. execute sends the
 * raw API call through RetryTransformer, then ResponseMapper(4) and a cast. The work runs on the
 * io scheduler and delivers on the main thread. Errors go to apiHandler.handleError, and
 * LoadingStateTransformer reports loading start and finish around the whole chain. The retry
 * counter is a Ref.IntRef created per execute call and mutated by the retry handler.
 */
package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.OrderMessages
import app.apihandler.RetryUtils

class OrderMessagesGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderMessagesGetUseCase.Request, OrderMessagesGetUseCase.Result>()
{
    override fun execute(request: Request): Observable<Result> {
        // Each execute call gets its own counter starting at zero, so retries from separate
        // requests never add together.
        val retryCount = Ref.IntRef()
        return csApi.getChatMessages(request.page)
            .compose(RetryTransformer(retryCount, true, apiHandler))
            .map(ResponseMapper(4))
            .map { Result(it as OrderMessages) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.LIST))
    }

    class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val handler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<OrderMessages>, ApiResponse<OrderMessages>> {
        override fun apply(upstream: Observable<ApiResponse<OrderMessages>>): ObservableSource<ApiResponse<OrderMessages>> =
            upstream.retryWhen { errorFlowable ->
                errorFlowable.flatMap({
                    // A non-retryable error ends the stream at once with that same error.
                    if (!RetryUtils.isRetryableError(it)) {
                        Observable.error(it)
                    } else {
                        // The first four retryable errors each wait before a resubscribe. The
                        // fifth error makes the count 5 and switches to the handler's stream.
                        retryCount.element++
                        // after 5 attempts (or when retrying is off) fall back to the handler's retry stream
                        if (retryCount.element >= 5 || !shouldRetry) {
                            // The count resets so that later retryable errors again get timed
                            // retries.
                            retryCount.element = 0
                            // Each item from the handler's stream resubscribes upstream. If
                            // getDebouncedRetry throws, the original error is emitted instead and
                            // the stream ends.
                            Observable.fromPublisher(
                                runCatching { handler.getDebouncedRetry() }
                                    .getOrDefault(Flowable.error<Any>(it))
                            )
                        } else {
                            val unit = TimeUnit.MILLISECONDS
                            // The timer's single emission resubscribes upstream after 2.5 seconds.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }
                    }
                }, Int.MAX_VALUE)
            }
    }

    class LoadingStateTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        /**
         * Loading-finished can fire more than once: on each item, on error, and again in
         * doFinally.
         */
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> =
            upstream.doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
    }

    data class Request(
        val page: Int
    )

    data class Result(
        val result: OrderMessages,
    )
}
