/*
 * Sends an unfollow request for one collection and exposes the unwrapped result as an Observable.
 * The API call runs on the io scheduler under a retry policy; its ApiResponse is then unwrapped by
 * ResponseMapper and checked by catchError, and the result is delivered on the main thread. Errors
 * go to the ApiHandler, each result publishes a collection state event through AppBehaviour, and
 * loading signals bracket the subscription. A new retry counter is created on every executeRequest
 * call, so separate calls never share attempts.
 */
package com.rallemex.rallemex.network.usecases.collection

import java.util.concurrent.TimeUnit

import api.ApiService
import api.CollectionStateEvents
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.rallemex.network.mapper.catchError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import com.rallemex.rallemex.network.model.BaseResult
import app.model6.RequestCollectionGuid
import app.apihandler.isRetryable
import app.core.AbstractSubscriber

class CollectionUnfollowPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<CollectionUnfollowPostUseCase.Request, BaseResult>() {

    override fun execute(request: Request): Observable<BaseResult> {
        return executeRequest(request)
    }

    override fun executeRequest(request: Request): Observable<BaseResult> {
        // Shared by every resubscription the retry transformer triggers for this one call, so
        // attempts add up across retries.
        val times = Ref.IntRef()
        val subscribed = csApi
            .unfollowCollection(RequestCollectionGuid(request.getGuid()))
            .toObservable()
            .compose(RetryTransformer(times, true, apiHandler))
            .subscribeOn(Schedulers.io())
        val unwrapped = ObservableMap<ApiResponse<BaseResult>, BaseResult>(subscribed, ResponseMapper(4))
        // The doOnError and doOnNext callbacks below run on the main thread because they come
        // after observeOn.
        return ObservableMap<BaseResult, BaseResult>(unwrapped, { it.catchError() })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error: Throwable -> apiHandler.handleError(error) }
            .doOnNext { onUnfollowSuccess(request) }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    private fun onUnfollowSuccess(request: Request) {
        // Runs once for each emitted result, and only after unwrapping and catchError succeeded,
        // so a failed request publishes no event.
        appBehaviour.collectionAndFavoriteState
            .accept(CollectionStateEvents.FollowEvent(request.getGuid()))
    }

    class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retry: Boolean,
        private val apiHandler: ApiHandler
    ): ObservableTransformer<ApiResponse<BaseResult>, ApiResponse<BaseResult>> {
        override fun apply(upstream: Observable<ApiResponse<BaseResult>>): ObservableSource<ApiResponse<BaseResult>> {
            // retryWhen resubscribes upstream each time the returned source emits, and ends the
            // stream if that source errors.
            return ObservableRetryWhen(upstream, Function<Observable<Throwable>, ObservableSource<*>> { itt ->
                itt.flatMap(Function<Throwable, ObservableSource<out Any>> { throwable ->
                    if (throwable.isRetryable()) {
                        // Only retryable errors are counted; the rest fall to the error branch and
                        // leave the count unchanged.
                        retryCount.element++
                        // Retries on a timer up to five attempts, then waits on the handler's retry signal
                        if (retryCount.element < 5 && retry) {
                            // Trace: counts 1 to 4 each wait 2500 ms and then resubscribe; a count
                            // of 5, or retry being false, takes the else branch.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // The count is reset to 0 before asking for the retry signal, so a
                            // handler-driven retry grants four more timed attempts; if
                            // getDebouncedRetry throws, the original error is emitted instead.
                            ObservableFromPublisher(
                                runCatching { retryCount.element = 0; apiHandler.getDebouncedRetry() }
                                    .getOrElse { Flowable.error(throwable) }
                            )
                        }
                    }
                    else {
                        // Passing the error through makes retryWhen end the stream with it, so it
                        // reaches doOnError.
                        Observable.error<Throwable>(throwable)
                    }
                }, Int.MAX_VALUE)
            })
        }
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ): ObservableTransformer<BaseResult, BaseResult> {
        override fun apply(upstream: Observable<BaseResult>): ObservableSource<BaseResult> {
            // Start is signalled on subscribe; finished is signalled on the first item, on error,
            // and again by doFinally on termination or disposal.
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                .doFinally { apiHandler.emitLoadingFinished(loadingType) }
        }
    }

    /**
     * Carries the collection identifier used by both the unfollow request and the state event.
     */
    data class Request(
        private val collectionGuid: String
    ) {
        fun getGuid(): String {
            return collectionGuid
        }
    }
}
