/*
 * Fetches refund info as an Rx stream, retries failed requests and reports loading state to the
 * ApiHandler. The raw ApiResponse stream first goes through RetryTransformer and is then mapped to
 * RefundLinkModel by ResponseMapper. It is subscribed on the io scheduler, passes errors to the
 * handler, switches to the main thread and is wrapped by LoadingTransformer. A new Ref.IntRef per
 * execute call holds the retry count that every retry decision of that stream reads and updates.
 */
package com.rallemex.rallemex.network.usecases.contents

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.RefundLinkModel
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
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ContentRefundInfoGetUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<Unit, RefundLinkModel>() {
    /**
     * The request is Unit and unused. Retry runs before mapping, so each retry resubscribes to
     * getRefundInfoStream and sends the request again.
     */
    override fun execute(request: Unit): Observable<RefundLinkModel> {
        return csApi.getRefundInfoStream()
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<RefundLinkModel, RefundLinkModel> {
        /**
         * Loading starts on subscribe, but finished can be emitted several times. For example, one
         * successful item gives two finished calls (onNext, then finally), and an error also gives
         * two (onError, then finally).
         */
        override fun apply(observable: Observable<RefundLinkModel>): ObservableSource<RefundLinkModel> {
            return observable
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, loadingType))
                .doOnNext(HideLoadingOnSuccess(apiHandler, loadingType))
                .doOnError(HideLoadingOnError(apiHandler, loadingType))
                .doFinally(HideLoadingOnFinally(apiHandler, loadingType))
        }

        /**
         * The Disposable is ignored; only the start of the subscription matters here.
         */
        private class ShowLoadingConsumer(private val apiHandler: ApiHandler, private val loadingType: LoadingState.Type) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) = apiHandler.emitLoadingStarted(loadingType)
        }

        private class HideLoadingOnSuccess(private val apiHandler: ApiHandler, private val loadingType: LoadingState.Type) : (Any) -> Unit {
            override fun invoke(value: Any) = apiHandler.emitLoadingFinished(loadingType)
        }

        private class HideLoadingOnError(private val apiHandler: ApiHandler, private val loadingType: LoadingState.Type) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) = apiHandler.emitLoadingFinished(loadingType)
        }

        private class HideLoadingOnFinally(private val apiHandler: ApiHandler, private val loadingType: LoadingState.Type) : Action {
            override fun run() = apiHandler.emitLoadingFinished(loadingType)
        }
    }

    /**
     * Works on the unmapped ApiResponse so that resubscribing repeats the network call itself.
     */
    private class RetryTransformer(
        private val attempts: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<RefundLinkModel>, ApiResponse<RefundLinkModel>> {
        override fun apply(observable: Observable<ApiResponse<RefundLinkModel>>): ObservableSource<ApiResponse<RefundLinkModel>> {
            return observable.retryWhen(RetryHandler(attempts, retryEnabled, apiHandler))
        }

        private class RetryHandler(
            private val attempts: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<out Any> {
            override fun invoke(errors: Observable<Throwable>): ObservableSource<out Any> {
                // Each error from upstream becomes an inner source with no concurrency limit. When
                // an inner source emits an item, retryWhen resubscribes upstream. When one errors,
                // that error ends the stream.
                return errors.flatMap(RetryErrorFunction(attempts, retryEnabled, apiHandler), Int.MAX_VALUE)
            }
        }

        // Retryable errors are retried after a delay while fewer than five attempts were made;
        // after that the counter is reset and the api handler's retry flow decides.
        private class RetryErrorFunction(
            private val attempts: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler
        ) : (Throwable) -> ObservableSource<out Any> {
            override fun invoke(throwable: Throwable): ObservableSource<out Any> {
                return throwable.let { error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // The count is incremented before the check, so attempts 1 to 4 wait 1000,
                        // 2000, 3000 and 4000 ms. The fifth retryable error takes the else branch.
                        // With retryEnabled false, the first retryable error goes there too.
                        if (++attempts.element < 5 && retryEnabled) {
                            Observable.timer((1000L * attempts.element).toLong(), TimeUnit.MILLISECONDS)
                        } else {
                            // runCatching only covers the reset and the getDebouncedRetry call. If
                            // either throws, the original error is rethrown and the retry ends.
                            val retryFlow = runCatching {
                                attempts.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            // Wraps the Flowable as the Observable that retryWhen expects. An item
                            // from it triggers a resubscribe, and an error from it ends the
                            // stream.
                            Observable.fromPublisher(retryFlow)
                        }
                    } else Observable.error<Any>(error)
                }
            }
        }
    }
}
