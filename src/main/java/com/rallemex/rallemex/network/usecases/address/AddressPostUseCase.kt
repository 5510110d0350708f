/*
 * Posts an address request to the API and exposes the result as an Observable of the success
 * message. execute chains the API call through a retry transformer, unwraps the response's result,
 * reports errors to the ApiHandler, moves delivery to the main thread and wraps it in
 * loading-state events. buildObservable just delegates to execute, and each call builds a fresh
 * retry transformer, so retry counts are never shared between requests.
 */
package com.rallemex.rallemex.network.usecases.address

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.AddressRequest
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.SuccessMessageModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AddressPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<AddressRequest, SuccessMessageModel>() {

    override fun buildObservable(args: AddressRequest): Observable<SuccessMessageModel> = execute(args)

    /**
     * Retry comes before map and doOnError, so handleError only sees errors that the retry logic
     * gave up on or passed through unchanged.
     */
    override fun execute(request: AddressRequest): Observable<SuccessMessageModel> =
        csApi.addAddress(request)
            .compose(RetryTransformer(shouldRetry = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result
 }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(loadingTransformer())

    // Retries retryable errors with a delay while under the limit, then resets the counter
    // and falls back to the handler's retry stream.
    private class RetryTransformer(
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<SuccessMessageModel>, ApiResponse<SuccessMessageModel>> {
        private var counter = 0
        override fun apply(upstream: Observable<ApiResponse<SuccessMessageModel>>) = upstream.retryWhen { errors ->
            errors.flatMap { error ->
                if (RetryUtils.isRetryableError(error)) {
                    // With the prefix increment, retryable failures one to four each wait 2.5 s
                    // and resubscribe; the fifth, or any failure when shouldRetry is false, goes
                    // to the fallback.
                    if (++counter < 5 && shouldRetry) {
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    } else {
                        // If getDebouncedRetry itself throws, the original error is emitted
                        // instead; because the counter was reset, a later resubscription gets four
                        // more timed retries.
                        ObservableFromPublisher(
                            runCatching { counter = 0; apiHandler.getDebouncedRetry() }.getOrDefault(Flowable.error<Any>(error))
                        )
                    }
                } else Observable.error(error)
            }
        }
    }

    /**
     * Loading is marked finished on next, error, terminate and dispose, so an item followed by
     * completion reports it twice, once via doOnNext and once via doOnTerminate.
     */
    private fun loadingTransformer(): ObservableTransformer<SuccessMessageModel, SuccessMessageModel> =
        ObservableTransformer { upstream ->
            upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
        }
}
