/*
 * Verifies an SMS code to create a wallet, then reloads the customer's account info so that one
 * Result holds both the verify response and the refreshed user. execute builds a single Rx chain.
 * The verify call and the customer request run on the io scheduler, and a retry step resubscribes
 * the whole chain on retryable errors. Results arrive on the Android main thread, where a loading
 * transformer reports the MAIN loading state to ApiHandler. Any error that reaches the end is also
 * passed to ApiHandler.handleError.
 */
package com.rallemex.rallemex.network.usecases.wallet

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.AccountInfoModel
import app.model6.SmsVerifyRequest
import app.model6.SmsVerifyResponse
import com.rallemex.rallemex.network.model.UserInfoRequest
import app.apihandler.RetryUtils
import app.ui3.unwrapOrNull

class WalletCreateVerifyUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val analyticsManager: AnalyticsManager,
    private val customerInfoUseCase: CustomerInfoUseCase,
) : AbstractSubscriber<WalletCreateVerifyUseCase.Request, WalletCreateVerifyUseCase.Result>() {

    /**
     * Nothing runs until the returned Observable is subscribed. The retry step sits below the
     * flatMap, so a retry repeats the verify call as well as the reload, and has_wallet is logged
     * again for each verify emission.
     */
    override fun execute(request: Request): Observable<Result> {
        val requestModel = SmsVerifyRequest(request.code, request.phoneNumber)

        return csApi.createWalletVerify(requestModel)
            .doOnNext { analyticsManager.logEvent("has_wallet") }
            .map(ResponseMapper())
            // Reload the customer info so the result carries the updated user
            .flatMap { create: SmsVerifyResponse ->
                customerInfoUseCase.execute(UserInfoRequest())
                    .map { user ->
                        Result(response = create, user = user.unwrapOrNull())
                    }
            }
            .compose(
                RetryTransformer(
                    retryCount = Ref.IntRef(),
                    isRetryEnabled = true,
                    apiHandler = apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .doOnError(apiHandler::handleError)
    }

    /**
     * user holds whatever unwrapOrNull returns, so it may be null while response is set.
     */
    data class Result(
        val response: SmsVerifyResponse,
        val user: AccountInfoModel?,
    )

    /**
     * It is composed after observeOn, so the next and error hooks run on the main thread, while
     * the subscribe hook runs on the subscribing thread.
     */
    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<Result, Result> {
        override fun apply(source: Observable<Result>): ObservableSource<Result> {

            // Loading is marked finished on an item, on an error and again in doFinally, which
            // also covers disposal, where neither next nor error fires.
            return source
                .doOnSubscribe(ShowLoadingConsumer(handler, type)
                )
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))
        }

        private class ShowLoadingConsumer(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {
            override fun accept(t: Disposable) = handler.emitLoadingStarted(type)
        }

        private class HideLoadingOnNext(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Any?> {
            override fun accept(t: Any?) = handler.emitLoadingFinished(type)
        }

        private class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Throwable> {
            override fun accept(t: Throwable) = handler.emitLoadingFinished(type)
        }

        private class HideLoadingOnFinally(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() = handler.emitLoadingFinished(type)
        }
    }

    /**
     * One IntRef is created per execute call and shared by every error of that chain, so the count
     * builds up across resubscriptions.
     */
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val isRetryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<Result, Result> {
        override fun apply(source: Observable<Result>): ObservableSource<Result> {
            // Each item the inner Observable emits resubscribes source, and an error from it ends
            // the stream with that error.
            return source.retryWhen { flow: Observable<Throwable> ->
                flow.flatMap<Any?>(
                    { error: Throwable ->
                        if (RetryUtils.isRetryableError(error)) {
                            // Retry directly up to 5 times, then hand over to the ApiHandler's retry stream
                            if (++retryCount.element < 5 && isRetryEnabled) {
                                // The counter starts at 0 and is pre-incremented. Errors one to
                                // four give counts 1 to 4, and each waits 2.5 s before
                                // resubscribing. The fifth retryable error reaches 5 and falls
                                // through to the ApiHandler retry.
                                return@flatMap Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            }
                            val flowable = runCatching {
                                // The counter is reset before getDebouncedRetry is called, so the
                                // next round of timed retries starts from zero even if that call
                                // throws.
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            return@flatMap flowable.toObservable()
                        }
                        // Non-retryable errors end the stream at once and leave the counter
                        // unchanged.
                        Observable.error(error)
                    },
                    Int.MAX_VALUE
                )
            }
        }
    }

    /**
     * Both values pass unchanged into SmsVerifyRequest, code first.
     */
    data class Request(val code: String, val phoneNumber: String)
}
