/*
 * Loads checkout payment info for an order and customer token and hands it to the subscriber as a
 * PayInfoViewModel on the main thread. execute() builds the chain in this order: API call, retry
 * handling, mapping, error reporting, loading signals. One attempt counter is created for each
 * execute() call and shared by every retry of that call. Loading starts on subscribe and is
 * reported finished on the first value, on error, and again when the stream ends.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.PayInfoViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState.Type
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
import kotlin.jvm.internal.Ref.IntRef
import mapper.ResponseMapper

class CheckoutPayGetUseCase constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CheckoutPayGetUseCase.Request, PayInfoViewModel>() {

    /**
     * Retry is composed before map, so a retry subscribes to the API call again. doOnError
     * therefore sees only the error left after retries stop. The loading transformer is applied
     * last, so loading starts when the caller subscribes.
     */
    override fun execute(request: Request): Observable<PayInfoViewModel> {
        val orderToken = request.orderTokenValue()
        val customerToken = request.customerTokenValue()
        return csApi.getCheckoutPayment(orderToken, customerToken)
            .compose(RetryTransformer(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .doOnError { e -> apiHandler.handleError(e) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler,Type.MAIN))
    }

    // Retries retryable errors while the shared attempt counter stays below MAX_ATTEMPTS,
    // then hands over to the api handler's retry flow.
    private class RetryTransformer(private val attempts: IntRef = IntRef(), private val isPaging:Boolean = true, val apiHandler: ApiHandler)
        : ObservableTransformer<ApiResponse<PayInfoViewModel>, ApiResponse<PayInfoViewModel>> {

        override fun apply(upstream: Observable<ApiResponse<PayInfoViewModel>>): ObservableSource<ApiResponse<PayInfoViewModel>> {
            // retryWhen subscribes to the upstream again each time the returned source emits, and
            // ends with the error when that source fails.
            return upstream.retryWhen(RetryNotifierFunction(attempts,isPaging,apiHandler))
        }

        class RetryNotifierFunction(val attempts: IntRef,
            private val isPaging: Boolean,
            private val apiHandler: ApiHandler): Function<Observable<Throwable>, ObservableSource<*>> {

            override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(ErrorRetryFunction(attempts,isPaging,apiHandler))
            }

            class ErrorRetryFunction(val attempts: IntRef,
                                     private val isPaging: Boolean,
                                     private val apiHandler: ApiHandler): Function<Throwable, ObservableSource<*>> {
                override fun apply(it: Throwable): ObservableSource<*> {
                    return if (RetryUtils.isRetryableError(it)) {
                        // With MAX_ATTEMPTS 5, retryable errors one to four raise the counter to
                        // 1–4 and retry at once. The fifth raises it to 5, fails the check, resets
                        // the counter to 0 and waits on the handler's debounced retry. Because
                        // isPaging is left at true here, only the count decides the path.
                        attempts.element++
                        if (attempts.element < (MAX_ATTEMPTS) && isPaging) {
                            // A zero-delay timer emits one item right away, which makes retryWhen
                            // subscribe again immediately.
                            Observable.timer(0,TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset before the handler call, so the debounced retry
                            // starts a fresh run of immediate attempts.
                            val retry = try {
                                attempts.element = 0
                                apiHandler.getDebouncedRetry()
                            } catch (e: Throwable) {
                                // If obtaining the debounced retry throws, the original error is
                                // passed on instead, so retryWhen ends with it.
                                Flowable.error<Any>(it)
                            }
                            // Each emission of the debounced retry publisher triggers one more
                            // subscription to the API call.
                            Observable.fromPublisher(retry)
                        }
                    } else {
                        // Non-retryable errors end the retry chain at once and do not change the
                        // counter.
                        Observable.error<Any>(it)
                    }
                }

            }

        }

    }

    data class Request(private val orderToken: String, private val customerToken: String) {
        fun orderTokenValue() = orderToken
        fun customerTokenValue() = customerToken
    }

    private class LoadingTransformer(private val apiHandler: ApiHandler, private val loadingType: Type):
        ObservableTransformer<PayInfoViewModel, PayInfoViewModel>{

        override fun apply(upstream: Observable<PayInfoViewModel>): ObservableSource<PayInfoViewModel> {
            // After a successful value, loading-finished is emitted twice: once in doOnNext and
            // once in doFinally. After an error it comes from doOnError and again from doFinally.
            return upstream
                .doOnSubscribe (ShowLoadingConsumer(apiHandler, loadingType))
                .doOnNext (HideLoadingOnNext(apiHandler, loadingType))
                .doOnError (HideLoadingOnError(apiHandler, loadingType))
                .doFinally (HideLoadingAction(apiHandler, loadingType))
        }

        class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val loadingType: Type,
        ) : Consumer<Disposable> {
            /**
             * The Disposable argument is not used; only the fact of subscription matters.
             */
            override fun accept(t: Disposable?) {
                apiHandler.emitLoadingStarted(loadingType)
            }
        }

        class HideLoadingOnNext(private val apiHandler: ApiHandler, private val loadingType: Type) : Consumer<Any> {
            override fun accept(t: Any?) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        class HideLoadingOnError(private val apiHandler: ApiHandler, private val loadingType: Type) : Consumer<Throwable> {
            override fun accept(t: Throwable?) {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

        class HideLoadingAction(private val apiHandler: ApiHandler, private val loadingType: Type) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }

    }

    companion object {
        /**
         * Once the counter reaches this value, the debounced retry is used instead of an immediate
         * one.
         */
        private const val MAX_ATTEMPTS = 5
    }

}
