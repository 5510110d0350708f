/*
 * Fetches a collection detail for a request string as an Observable delivered on the Android main
 * thread. The API call is resubscribed by a retry transformer after retryable errors. The response
 * is then mapped, errors are passed to the ApiHandler, and a loading transformer reports start and
 * finish events. One counter per returned Observable is shared by the retry classes to track
 * attempts.
 */
package com.rallemex.rallemex.network.usecases.collection

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import kotlin.jvm.internal.Ref
import app.model6.CollectionDetail

class CollectionDetailGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<String, CollectionDetail>() {

    override fun execute(request: String): Observable<CollectionDetail> = fetchCollectionDetail(request)

    fun fetchCollectionDetail(request: String): Observable<CollectionDetail> {
        // Retry wraps only the raw API call, so failures thrown later by ResponseMapper are not
        // retried. doOnError and the loading callbacks sit after observeOn, so they run on the
        // main thread.
        return csApi.getCollectionDetail(request).toObservable()
            .compose(RetryTransformer(retryCount = Ref.IntRef(), shouldRetry = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.LIST))
    }

    private class RetryHandler(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : (Observable<Throwable>) -> ObservableSource<*> {

        override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
            // retryWhen resubscribes whenever the inner source emits an item, and ends with its
            // error if it fails; Int.MAX_VALUE removes any limit on concurrent inner sources.
            return flow.flatMap(RetryOnNetworkError(retryCount, shouldRetry, apiHandler), Int.MAX_VALUE)
        }

        private class RetryOnNetworkError(
            private val retryCount: Ref.IntRef,
            private val shouldRetry: Boolean,
            private val apiHandler: ApiHandler
        ) : (Throwable) -> ObservableSource<*> {

            override fun invoke(it: Throwable) = handleNetworkError(it)

            // Retries retryable errors up to 5 times, then resets the counter and
            // waits for the handler's retry stream (or fails with the original error).
            private fun handleNetworkError(it: Throwable): ObservableSource<*> = when {
                // Non-retryable errors end the stream at once without touching the counter.
                RetryUtils.isRetryableError(it).not() -> Observable.error<Any>(it)
                // Pre-increment trace from 0: errors one to four give counts 1–4 and a 2500 ms
                // timer each; the fifth reaches 5 and falls to the else branch. When shouldRetry
                // is false, the count still rises but the else branch is taken immediately.
                ++retryCount.element < 5 && shouldRetry -> Observable.timer(2500L, TimeUnit.MILLISECONDS)

                else -> runCatching {
                    // Resetting lets another round of timed retries run after the handler's retry
                    // stream fires.
                    retryCount.element = 0
                    // If this call throws, getOrDefault substitutes a Flowable failing with the
                    // original error, which ends the retry loop with it.
                    apiHandler.getDebouncedRetry()
                }.getOrDefault(Flowable.error<Any>(it))
                    .let {
                        // The Publisher is turned into an Observable because retryWhen expects an
                        // ObservableSource.
                        Observable.fromPublisher(it)
                    }
            }
        }
    }

    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CollectionDetail>, ApiResponse<CollectionDetail>> {

        override fun apply(observable: Observable<ApiResponse<CollectionDetail>>): ObservableSource<ApiResponse<CollectionDetail>> {
            return observable.retryWhen(RetryHandler(retryCount, shouldRetry, apiHandler))
        }
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<CollectionDetail, CollectionDetail> {

        override fun apply(observable: Observable<CollectionDetail>): ObservableSource<CollectionDetail> {
            // Finish is emitted on the first item or on an error, and again in doFinally, which
            // also covers disposal without any terminal event.
            return observable
                .doOnSubscribe({ showLoading(it) })
                .doOnNext { hideLoading(it) }
                .doOnError { hideLoadingOnError(it) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }

        private fun showLoading(disposable: Disposable) {
            apiHandler.emitLoadingStarted(type)
        }

        private fun hideLoading(t: Any?) {
            apiHandler.emitLoadingFinished(type)
        }

        private fun hideLoadingOnError(e: Throwable) {
            apiHandler.emitLoadingFinished(type)
        }
    }
}
