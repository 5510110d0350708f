/*
 * Fetches order receiver info through the API service and wraps the call in a fixed chain of
 * reactive steps. sendRequest builds the chain: retry, the io scheduler, unwrapping the data,
 * error reporting, the main thread, then loading signals. The nested transformers share only the
 * ApiHandler, plus a per-call counter for retries. Because retrying sits closest to the network
 * call, the error and loading steps see one subscription and only the error left once retrying
 * gives up.
 */
package api.retry

import android.os.Parcelable
import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.parcelize.Parcelize

class OrderProductUseCase(
    private val csApi: ApiService,
    apiHandler: ApiHandler,
) : AbstractSubscriber<OrderProductUseCase.Request, Any>() {

    private val apiHandler = apiHandler

    /**
     * Each build makes a new chain, so it also gets a new retry counter.
     */
    override fun buildObservable(params: Request): Observable<Any> {
        return sendRequest(params)
    }

    /**
     * orderProductToken may be null and is passed to the API call unchanged.
     */
    @Parcelize
    data class Request(
        val orderToken: String,
        val customerToken: String,
        val orderProductToken: String?,
    ) : Parcelable

    fun sendRequest(request: Request): Observable<Any> {
        val orderToken = request.orderToken
        val customerToken = request.customerToken
        val orderProductToken = request.orderProductToken

        val observable: Observable<ApiResponse<Any>> = csApi.getOrderReceiverInfo(orderToken, customerToken, orderProductToken)
        // retryWhen resubscribes to the API observable above it, so each retry repeats the
        // request. RxJava 2's map turns a null data field into an error, which then reaches
        // ErrorTransformer. LoadingTransformer comes last, so its start signal fires once per
        // subscription and not once per retry.
        return observable
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { response -> response.data }
            .compose<Any>(ErrorTransformer<Any>(apiHandler, false, null, ""))
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Any>(LoadingTransformer<Any>(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * All attempts in one chain share this IntRef, so the count keeps growing across
     * resubscriptions until RetryDelayFunction resets it.
     */
    private class RetryTransformer<T>(
        val number: Ref.IntRef,
        val allowDelay: Boolean,
        val handler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<T>, ApiResponse<T>> {
        override fun apply(upstream: Observable<ApiResponse<T>>): ObservableSource<ApiResponse<T>> {
            return upstream.retryWhen(RetryWhenHandler(number, allowDelay, handler))
        }

        private class RetryWhenHandler(
            val number: Ref.IntRef,
            val allowDelay: Boolean,
            val handler: ApiHandler,
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {
            /**
             * retryWhen resubscribes upstream each time the returned source emits, and it ends
             * with that source's error if the source fails. flatMap with unlimited concurrency
             * maps each failure to such a source.
             */
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(RetryDelayFunction(number, allowDelay, handler)::invoke, Int.MAX_VALUE)
            }

            // Retryable errors are retried while the counter stays below 5; after that the counter
            // is reset and the handler's retry flow is used, falling back to the original error.
            private class RetryDelayFunction(
                val number: Ref.IntRef,
                val allowDelay: Boolean,
                val handler: ApiHandler,
            ) : Function1<Throwable, ObservableSource<*>> {
                override fun invoke(error: Throwable): ObservableSource<*> {
                    return if (RetryUtils.isRetryableError(error)) {
                        // The pre-increment counts the first failure as 1, so failures 1 to 4 each
                        // wait 2500 ms. The fifth failure goes to the handler's retry, as does any
                        // failure when allowDelay is false.
                        if (++number.element < 5 && allowDelay) {
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset before the handler is asked, so another four
                            // delayed retries are available after the handler's flow emits. If
                            // getDebouncedRetry throws, the original error is emitted and ends the
                            // chain.
                            val flow = Result
                                .runCatching { number.element = 0; handler.getDebouncedRetry() }
                                .getOrDefault(Flowable.error<Any>(error))
                            flow.toObservable()
                        }
                    } else {
                        // Non-retryable errors stop retrying at once and pass downstream
                        // unchanged.
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }

    private class LoadingTransformer<T>(
        val handler: ApiHandler,
        val mainType: LoadingState.Type,
    ) : ObservableTransformer<T, T> {
        /**
         * Loading is marked finished on the first item, on error, and again in doFinally. So
         * emitLoadingFinished runs twice for a call that returns one response and also twice for a
         * call that fails.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream
                .doOnSubscribe(LoadingStartConsumer(handler, mainType)::invoke)
                .doOnNext(LoadingStopConsumer(handler, mainType)::invoke)
                .doOnError(LoadingErrorConsumer<T>(handler, mainType)::invoke)
                .doFinally(LoadingStopAction(handler, mainType))
        }

        private class LoadingStartConsumer(val handler: ApiHandler, val mainType: LoadingState.Type) : Function1<Disposable, Unit> {
            override fun invoke(p: Disposable) {
                handler.emitLoadingStarted(mainType)
            }
        }

        private class LoadingStopConsumer(val handler: ApiHandler, val mainType: LoadingState.Type) : Function1<Any?, Unit> {
            override fun invoke(p: Any?) {
                handler.emitLoadingFinished(mainType)
            }
        }

        private class LoadingErrorConsumer<T>(val handler: ApiHandler, val mainType: LoadingState.Type) : Function1<Throwable, Unit> {
            override fun invoke(p: Throwable) {
                handler.emitLoadingFinished(mainType)
            }
        }

        private class LoadingStopAction(val handler: ApiHandler, val mainType: LoadingState.Type) : Action {
            override fun run() {
                handler.emitLoadingFinished(mainType)
            }
        }
    }

    private class ErrorTransformer<T>(
        val handler: ApiHandler,
        val showErrorDialog: Boolean,
        val errorMessage: ErrorType?,
        val errorTitle: String,
    ) : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream.doOnError(
                ErrorConsumer(handler, showErrorDialog, errorMessage, errorTitle)::invoke
            )
        }

        private class ErrorConsumer(
            val handler: ApiHandler,
            val showErrorDialog: Boolean,
            val errorMessage: ErrorType?,
            val errorTitle: String,
        ) : Function1<Throwable, Unit> {
            /**
             * sendRequest passes false for showErrorDialog, so errors are reported without asking
             * for a dialog.
             */
            override fun invoke(error: Throwable) {
                handler.handleError(error, showErrorDialog)
            }
        }
    }
}
