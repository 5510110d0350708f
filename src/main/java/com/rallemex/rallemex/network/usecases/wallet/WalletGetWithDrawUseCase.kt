/*
 * Fetches withdraw data for each subscription. Retryable failures re-run the raw API call, and
 * results are mapped through ResponseMapper(4) off the main thread and delivered on it. Errors go
 * to ApiHandler.handleError, and ApiHandler gets loading start and finish signals around the whole
 * stream.
 */
package com.rallemex.rallemex.network.usecases.wallet
import app.apihandler.RETRY_DELAY_MILLIS

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.WithdrawResponse

class WalletGetWithDrawUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler):AbstractSubscriber<Unit, WithdrawResponse>() {

    override fun execute(request: Unit): Observable<WithdrawResponse> {
        // Retry wraps only the raw call, so each retry re-subscribes to GetWithDraw before any
        // mapping. LoadingTransformer is applied last, so the loading start fires when the caller
        // subscribes.
        return csApi.GetWithDraw()
            .compose(RetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(apiHandler))
    }

    /**
     * Finished can be emitted twice per run, once from onNext or onError and again from doFinally,
     * so ApiHandler must tolerate repeated finish calls.
     */
    private class LoadingTransformer(val apiHandler: ApiHandler, val type: LoadingState.Type = LoadingState.Type.MAIN) : ObservableTransformer<WithdrawResponse, WithdrawResponse> {
        override fun apply(upstream: Observable<WithdrawResponse>): ObservableSource<WithdrawResponse> {
            return upstream
                .doOnSubscribe {
                    apiHandler.emitLoadingStarted(type)
                }
                .doOnNext {
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnError {
                    apiHandler.emitLoadingFinished(type)
                }
                .doFinally {
                    apiHandler.emitLoadingFinished(type)
                }
        }
    }

    // Retries retryable errors after a delay until the limit is reached, then falls back to the handler's retry stream.
    private class RetryTransformer(private val apiHandler: ApiHandler) : ObservableTransformer<ApiResponse<WithdrawResponse>, ApiResponse<WithdrawResponse>> {
        /**
         * Each execute call builds a new transformer, so this count is shared only by
         * resubscriptions of one stream.
         */
        private var retryCount = 0
        private val shouldRetry = true

        override fun apply(upstream: Observable<ApiResponse<WithdrawResponse>>): ObservableSource<ApiResponse<WithdrawResponse>> {
            return upstream.retryWhen { flow ->
                flow.flatMap {
                    if (it.isRetryableError()) {
                        retryCount++
                        if (retryCount < MAX_RETRY_COUNT && shouldRetry) {
                            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(it)).toObservable()
                        }
                    } else {
                        // Non-retryable errors end the stream at once and leave the count
                        // unchanged.
                        return@flatMap Observable.error(it)
                    }
                }
            }
        }
    }

    private companion object {
        const val MAX_RETRY_COUNT = 5
    }
}
