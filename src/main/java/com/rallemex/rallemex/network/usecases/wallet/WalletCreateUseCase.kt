/*
 * Creates a wallet by sending the request's phone number and contract flag to the API, retrying
 * retryable failures, mapping the response into a Result, and reporting loading state and errors
 * through the ApiHandler. The call and its retries run on the io scheduler. The loading events and
 * error handling are attached after the switch to the main thread.
 */
package com.rallemex.rallemex.network.usecases.wallet

import api.ApiService
import com.rallemex.rallemex.network.model.WalletCreateResponse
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
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.CreateRequest

class WalletCreateUseCase @Inject constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<WalletCreateUseCase.Request, WalletCreateUseCase.Result>() {

    override fun createObservable(data: Request): Observable<Result> {
        return createWallet(data)
    }

    /**
     * Each call builds a new counter, so retry counts are not shared between separate createWallet
     * calls.
     */
    fun createWallet(request: Request): Observable<Result> =
        csApi.createWallet(with(request) { CreateRequest(phoneNumber, isContractChecked) })
            .compose(RetryTransformer(
                actual = Ref.IntRef(),
                retryApiCall = true,
                handler = apiHandler
            ))
            .map(ResponseMapper(4))
            .map(::Result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .doOnError(apiHandler::handleError)

    data class Request(
        val phoneNumber: String,
        val isContractChecked: Boolean
    )

    data class Result(val createResponse: WalletCreateResponse)

    // Retries retryable errors up to 5 times, then falls back to the handler's retry stream.
    class RetryTransformer<Input : ApiResponse<out WalletCreateResponse>>(
        private val actual: Ref.IntRef,
        private val retryApiCall: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<Input, Input> {

        override fun apply(upstream: Observable<Input>): ObservableSource<Input> {
            // Retryable errors raise the counter. At counts 1 to 4 each waits 1000 ms before
            // resubscribing. At count 5 it resets to 0 and waits on the handler's debounced retry
            // stream. Non-retryable errors end the stream at once.
            return upstream.retryWhen { errors ->
                errors.flatMap { error ->
                    if (error.isRetryableError()) {
                        actual.element++
                        if (actual.element < 5 && retryApiCall) {
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset before asking the handler, so a later failure
                            // starts a fresh round. runCatching only covers exceptions thrown
                            // while obtaining the retry stream; if one is thrown, the original
                            // error is re-emitted instead.
                            kotlin.runCatching {
                                actual.element = 0
                                handler.getDebouncedRetry()
                            }
                                .getOrElse { Flowable.error(error) }
                                .toObservable()
                        }
                    } else {
                        Observable.error(error)
                    }
                }
            }
        }
    }

    class LoadingTransformer<T>(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<T, T> {
        /**
         * Loading starts on subscription and finishes on the first item, an error, or disposal.
         * Plain completion without an item emits no finished event.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doOnDispose { handler.emitLoadingFinished(type) }
        }
    }
}
