/*
 * Fetches sending reasons with a custom retry policy and loading notifications.
 * fetchSendingReasons wraps the API call in RetryTransformer. That transformer hooks retryWhen to
 * RetryNotifierTransformer, which flatMaps each error to RetryOnNetworkError. RetryOnNetworkError
 * chooses among a 500 ms retry timer, the ApiHandler's debounced retry stream, or the error
 * itself. The mapped result is observed on the main thread, and LoadingTransformer then reports
 * the start and end of loading of the MAIN type to the ApiHandler. One Ref.IntRef counter is
 * created per call and passed by reference into each retry object.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.SendingReasons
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
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class SendingReasonsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, SendingReasons>() {

    override fun execute(request: Unit): Observable<SendingReasons> = fetchSendingReasons(request)

    fun fetchSendingReasons(request: Unit): Observable<SendingReasons> {
        // Shared across the retry handlers of every subscription
        val retryCount = Ref.IntRef()
        // Each call creates its own counter, so retries counted here never carry over into a chain
        // built by a later call.
        return csApi.getSendingReasons()
            .compose(RetryTransformer(retryCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<SendingReasons>())
            .doOnError { error -> apiHandler.handleError(error) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<SendingReasons>, ApiResponse<SendingReasons>> {
        override fun apply(upstream: Observable<ApiResponse<SendingReasons>>): ObservableSource<ApiResponse<SendingReasons>> {
            // retryWhen resubscribes to the API call each time the notifier stream emits, and it
            // ends the chain if that stream errors.
            return upstream.retryWhen(RetryNotifierTransformer(retryCount, shouldRetry, apiHandler))
        }
    }

    class RetryNotifierTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
            return errors.flatMap(RetryOnNetworkError(retryCount, shouldRetry, apiHandler))
        }
    }

    // Retries retryable errors up to 5 times, then falls back to the handler's retry stream
    class RetryOnNetworkError(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : Function<Throwable, ObservableSource<*>> {
        override fun apply(error: Throwable): ObservableSource<*> {
            if (RetryUtils.isRetryableError(error)) {
                // The count is pre-incremented. Retryable errors one to four raise it to 1, 2, 3
                // and 4, each below 5, so each is retried after 500 ms. The fifth raises it to 5
                // and falls through. With shouldRetry false, no retryable error ever gets the
                // timer.
                if (++retryCount.element < 5 && shouldRetry) {
                    return Observable.timer(500, TimeUnit.MILLISECONDS)
                }
                val debouncedRetryResult =
                    runCatching {
                        // The counter is reset before the debounced retry is requested, so the
                        // errors after it again get up to four timer retries, even if the request
                        // throws.
                        retryCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }
                // If getDebouncedRetry throws, the original error is emitted instead, which makes
                // retryWhen end the chain with that error.
                return debouncedRetryResult.getOrElse {
                    Flowable.error(
                        error
                    )
                }.toObservable()
            }
            // Errors that are not retryable are passed on unchanged and leave the counter
            // untouched.
            return Observable.error<Any>(error)
        }
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<SendingReasons, SendingReasons> {
        /**
         * Loading-finished can be emitted more than once per subscription. For example, one item
         * followed by completion triggers doOnNext and then doFinally, while an error triggers
         * doOnError and then doFinally. Since this transformer is composed after observeOn, the
         * item and error callbacks run on the main thread.
         */
        override fun apply(upstream: Observable<SendingReasons>): Observable<SendingReasons> {
            return upstream
                .doOnSubscribe(ShowLoadingOnSubscribe(apiHandler, type))
                .doOnNext(HideLoadingOnNext(apiHandler, type))
                .doOnError(HideLoadingOnError(apiHandler, type))
                .doFinally(HideLoadingOnFinally(apiHandler, type))
        }
    }

    class ShowLoadingOnSubscribe(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : Consumer<Disposable> {
        override fun accept(disposable: Disposable?) {
            apiHandler.emitLoadingStarted(type)
        }
    }

    class HideLoadingOnNext(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : Consumer<Any> {
        override fun accept(t: Any?) {
            apiHandler.emitLoadingFinished(type)
        }
    }

    class HideLoadingOnError(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            apiHandler.emitLoadingFinished(type)
        }
    }

    class HideLoadingOnFinally(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : Action {
        override fun run() {
            apiHandler.emitLoadingFinished(type)
        }
    }
}
