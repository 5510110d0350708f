/*
 * Fetches the detail of an image confirmation from ApiService as an Rx Observable, running the
 * call on the IO scheduler and delivering results on the Android main thread. The execute method
 * chains the raw call through RetryTransformer, maps the ApiResponse with ResponseMapper, and
 * reports errors to ApiHandler. LoadingTransformer is applied last, so it signals loading start
 * and end to ApiHandler around the whole chain, retries included.
 */
package com.rallemex.rallemex.network.usecases.imageconfirmation

import java.util.concurrent.TimeUnit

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
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.ImageConfirmationDetailResponse
import app.apihandler.RetryUtils

/**
 * UseCase for getting detailed information about an image confirmation
 */
class ImageConfirmationGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ImageConfirmationGetUseCase.Request, ImageConfirmationDetailResponse>() {

    data class Request(
        val p1: String,
        val p2: String
    )

    /**
     * A new counter is made on each call, so retry attempts are counted per execution and shared
     * across every resubscription that retryWhen triggers.
     */
    override fun execute(request: Request): Observable<ImageConfirmationDetailResponse> {
        val attemptCount = Ref.IntRef()

        /**
         * p1 and p2 are passed to the API in that order.
         */
        return csApi.getImageConfirmationDetail(request.p1, request.p2)
            .compose(RetryTransformer(attemptCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    class RetryTransformer<T>(
        private val attemptCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<T>, ApiResponse<T>> {

        override fun apply(upstream: Observable<ApiResponse<T>>): ObservableSource<ApiResponse<T>> {
            return upstream.retryWhen { errors ->
                errors.flatMap<Any> { error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // With the counter starting at 0, retryable errors 1 to 4 each wait 2500
                        // ms and resubscribe. The fifth makes the count 5, so it falls through to
                        // the branch below.
                        if (++attemptCount.element < 5 && shouldRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Reset the counter and fall back to the handler's retry stream; on failure re-emit the original error
                            runCatching {
                                attemptCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Non-retryable errors are passed straight downstream without retrying.
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }

    class LoadingTransformer<T>(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<T, T> {

        /**
         * Loading starts at subscription. It is marked finished on the first item, on error, on
         * completion or on dispose, so every way the stream can end clears the loading state.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                .doOnComplete { apiHandler.emitLoadingFinished(loadingType) }
                .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
        }
    }

}
