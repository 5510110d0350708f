/*
 * Loads the thanks page for an order token, retries network failures and reports loading state to
 * the ApiHandler. execute calls the API on the io scheduler and wraps the call in
 * RetryTransformer, whose nested handlers share one IntRef retry counter. It then maps the
 * ApiResponse to a ThanksPageModel, copies the page email onto each order item, passes errors to
 * the handler and switches to the main thread. ShowLoadingTransformer goes last: it signals
 * loading start on subscribe and loading finish on each item, on error and on termination.
 */
package com.rallemex.rallemex.network.usecases.checkout

import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ThanksPageModel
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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ThanksGetUseCase(
    private val csApi: api.ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ThanksGetUseCase.Request, ThanksPageModel>() {

    data class Request(val orderToken: String)

    override fun buildUseCaseObservable(args: Request): Observable<ThanksPageModel> = execute(args)

    override fun execute(request: Request): Observable<ThanksPageModel> {
        /**
         * A new counter for each execute call, so every request gets its own retry budget;
         * ResponseMapperHandler increments and resets it across resubscriptions.
         */
        val configuration = Ref.IntRef()
        val subscribed = csApi.getThanksPage(request.orderToken)
            .compose(RetryTransformer(configuration, true, apiHandler))
            .subscribeOn(Schedulers.io())
        /**
         * Retry is applied before this map, so a failure thrown by ResponseMapper is not retried;
         * it goes straight to doOnError.
         */
        return ObservableMap<ApiResponse<ThanksPageModel>, ThanksPageModel>(subscribed, ResponseMapper(4))
            .doOnNext { it.applyOrderEmails() }
            .doOnNext { }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ShowLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    class RetryTransformer(
        val configuration: Ref.IntRef,
        val canDisplayError: Boolean,
        val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ThanksPageModel>, ApiResponse<ThanksPageModel>> {
        override fun apply(upstream: Observable<ApiResponse<ThanksPageModel>>): ObservableSource<ApiResponse<ThanksPageModel>> {
            // retryWhen resubscribes upstream each time the handler stream emits, and ends with
            // that stream's error when it errors.
            return ObservableRetryWhen(
                upstream,
                Function<Observable<Throwable>, ObservableSource<*>>(WhenFlowable(configuration, canDisplayError, apiHandler))
            )
        }

        private class WhenFlowable(
            val configuration: Ref.IntRef,
            val canDisplayError: Boolean,
            val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(attempts: Observable<Throwable>): ObservableSource<*> {
                // Unbounded concurrency, so no failure's inner stream waits behind another.
                return attempts.flatMap(
                    Function<Throwable, ObservableSource<out Any>>(ResponseMapperHandler(configuration, canDisplayError, apiHandler)),
                    Int.MAX_VALUE
                )
            }

            private class ResponseMapperHandler(
                val configuration: Ref.IntRef,
                val canDisplayError: Boolean,
                val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<out Any> {
                override fun invoke(attempts: Throwable): ObservableSource<out Any> {
                    return if (RetryUtils.isRetryableError(attempts)) {
                        // The increment comes first. The first retryable failure makes the count
                        // 1, and counts 1 to 4 retry after a 3 ms timer. The fifth failure falls
                        // through with a count of 5. When canDisplayError is false, every
                        // retryable failure goes straight to the fallback.
                        if (++configuration.element < 5 && canDisplayError) {
                            Observable.timer(3, TimeUnit.MILLISECONDS)
                        } else {
                            // Out of retries: reset the counter and fall back to the handler's retry stream
                            val retry = runCatching {
                                // The reset gives four fresh timed retries after the fallback
                                // resubscribes. If getDebouncedRetry throws, getOrDefault re-emits
                                // the original error instead, which ends the retry loop.
                                configuration.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(attempts))
                            ObservableFromPublisher(retry)
                        }
                    } else {
                        // Non-retryable errors terminate retryWhen with the same throwable.
                        Observable.error(attempts)
                    }
                }
            }
        }
    }

    class ShowLoadingTransformer<T>(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<T, T> {

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // A subscription can call emitLoadingFinished more than once: once per item, once on
            // error and again in doFinally. The handler must tolerate repeated calls.
            return upstream.doOnSubscribe(Consumer<Disposable>(StartLoadingOnSubscribe(apiHandler, loadingType)))
                .doOnNext(Consumer<T>(StopLoadingOnSuccess(apiHandler, loadingType)))
                .doOnError(Consumer<Throwable>(StopLoadingOnError(apiHandler, loadingType)))
                .doFinally(StopLoadingOnTerminate(apiHandler, loadingType))
        }

        private class StartLoadingOnSubscribe(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        private class StopLoadingOnSuccess(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : (Any?) -> Unit {
            override fun invoke(value: Any?) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class StopLoadingOnError(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        private class StopLoadingOnTerminate(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }

    /**
     * Overwrites every item's email with the page-level email, even if an item already had one.
     */
    private fun ThanksPageModel.applyOrderEmails() {
        orderItems.forEach {
            it.email = email
        }
    }
}
