/*
 * Fetches the settings from the API service, retrying failed calls and reporting loading state to
 * the api handler around the whole request. execute builds one chain. The raw ApiResponse passes
 * through a retry transformer that resubscribes after a delay or falls back to the handler's
 * debounced retry, then it is unwrapped to its result and switched to the main thread. A loading
 * transformer wraps the chain, so the handler sees a start event on subscribe and finish events on
 * emission, error and termination. The retry classes of one execute call share a single IntRef
 * counter.
 */
package com.rallemex.rallemex.network.usecases.common.garvadex

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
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
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Keeps no per-call state of its own, so each execute call builds a fresh chain with its own
 * counter.
 */
class GetGarvaDexSettingsUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, GarvaDexSettingsResponse>() {

    override fun execute(request: Unit): Observable<GarvaDexSettingsResponse> {
        // The retry wraps the raw ApiResponse before map, so only errors from getGarvaDex are
        // retried, not those from getResult. A new IntRef per execute call starts each request's
        // count at zero. doOnError sits after observeOn, so handleError runs on the main thread.
        // Loading is composed last so it covers every retry.
        return csApi.getGarvaDex()
            .compose(RetryTransformer<GarvaDexSettingsResponse>(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(GetGarvaDexSettingsUseCase.LoadingTransformer<GarvaDexSettingsResponse>(apiHandler, LoadingState.Type.MAIN))
    }

    // Shows the loading state on subscribe and hides it again once the stream emits or ends.
    private class LoadingTransformer<T>(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<T, T> {
        /**
         * Finish is signalled on next, on error and again in doFinally, so the handler gets
         * emitLoadingFinished twice per request: a single-item success gives next plus finally,
         * and an error gives error plus finally.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream
                .doOnSubscribe(
                    ShowLoadingOnSubscribe(
                        handler,
                        type
                    )
                )
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))
        }

        /**
         * The disposable is ignored; only the loading type is forwarded to the handler.
         */
        private class ShowLoadingOnSubscribe(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }
        /**
         * Typed as Any? so one class serves every element type T.
         */
        private class HideLoadingOnNext(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Any?) -> Unit {
            override fun invoke(element: Any?) {
                handler.emitLoadingFinished(type)
            }
        }
        private class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }
        /**
         * doFinally also runs when the subscriber disposes, so cancelling the request still clears
         * the loading state.
         */
        private class HideLoadingOnFinally(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }
    }

    /**
     * attempts is mutable state shared across every resubscription of one chain, and it is not
     * reset on success.
     */
    private class RetryTransformer<T>(
        private val attempts: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<T>, ApiResponse<T>> {

        override fun apply(upstream: Observable<ApiResponse<T>>): ObservableSource<ApiResponse<T>> {
            // With retryWhen, each item the returned source emits resubscribes to getGarvaDex, and
            // an error from it ends the stream with that error.
            return upstream.retryWhen(RetryFlowTransformer(attempts, retryEnabled, handler))
        }

        private class RetryFlowTransformer(
            private val attempts: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {

            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                // Each upstream error becomes its own inner source; a one-shot timer therefore
                // causes exactly one resubscription.
                return flow.flatMap(RetryDelayHandler(attempts, retryEnabled, handler))
            }

            // Retries retryable errors up to five times, then resets the counter
            // and defers to the handler's debounced retry.
            private class RetryDelayHandler(
                private val attempts: Ref.IntRef,
                private val retryEnabled: Boolean,
                private val handler: ApiHandler
            ): (Throwable) -> ObservableSource<*> {
                override fun invoke(throwable: Throwable): ObservableSource<*> {
                    // Non-retryable errors are rethrown at once and leave the counter untouched.
                    if (RetryUtils.isRetryableError(throwable)) {
                        // The counter is incremented before the check. Errors one to four each
                        // wait 2500 ms, and the fifth reaches 5 and falls through. With
                        // retryEnabled false, the first retryable error goes straight to the
                        // debounced path.
                        attempts.element++
                        if (attempts.element < 5 && retryEnabled) {
                            return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }
                        // The counter is reset first, so a later debounced retry starts a fresh
                        // round of five. If getDebouncedRetry throws, the original throwable is
                        // emitted instead.
                        val flowable = runCatching {
                            attempts.element = 0
                            handler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(throwable))
                        // Every item from the handler's flowable triggers another resubscription.
                        return Observable.fromPublisher(flowable)
                    }
                    return Observable.error<Any>(throwable)
                }
            }
        }
    }
}
