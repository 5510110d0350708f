/*
 * Builds the reactive stream that updates an order's delivery date through ApiService.
 * fetchResponse puts RetryTransformer on the call's ApiResponse stream and maps the result to
 * DeliveryResponse with ResponseMapper. It subscribes on the io scheduler, observes on the Android
 * main thread, then adds LoadingStateTransformer and ErrorHandlingTransformer. The nested
 * consumers and functions reach RxJava through the FunctionConsumerFour and FunctionMapperThree
 * adapters. Each fetchResponse call creates one IntRef, which holds the retry count shared by
 * every retry decision in that stream.
 */
package api.request

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.DeliveryDateRequest
import app.model6.DeliveryResponse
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
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref.IntRef
import mapper.ResponseMapper
import kotlin.Function1 as L

class ApiRequestExecutor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<DeliveryDateRequest, DeliveryResponse>() {

    override fun buildObservable(request: DeliveryDateRequest): Observable<DeliveryResponse> {
        return fetchResponse(request)
    }

    fun fetchResponse(request: DeliveryDateRequest): Observable<DeliveryResponse> {
        val apiResponse = csApi.updateOrderDeliveryDateInfo(request)
        
        // Counts retryable failures for this one stream. The count survives resubscriptions
        // because every RetryDecisionFunction reads and writes this same object, and it is set
        // back to 0 when retrying gives up.
        val retryCount = IntRef()
        
        val mapper = ResponseMapper<DeliveryResponse>(4) as Function<ApiResponse<DeliveryResponse>, DeliveryResponse>
        // Retry wraps the raw ApiResponse stream before mapping, so an error thrown by the mapper
        // or a later stage is passed on and never retried. subscribeOn covers the whole upstream,
        // each resubscription included.
        return ObservableMap(apiResponse.compose(RetryTransformer(retryCount, true, apiHandler)), mapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Loading Management Section
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
            // Error Handling Section
            .compose(ErrorHandlingTransformer(apiHandler, false, ErrorType.ALERT_FAILED,""))
    }

    /**
     * Shows the loading state on subscribe and hides it again when the stream emits, fails or ends.
     */
    class LoadingStateTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<DeliveryResponse, DeliveryResponse> {
        /**
         * For a stream that emits one response and completes, emitLoadingFinished runs twice, once
         * from doOnNext and once from doFinally. A failing stream also gets it twice, from
         * doOnError and from doFinally.
         */
        override fun apply(upstream: Observable<DeliveryResponse>): ObservableSource<DeliveryResponse> {
            return upstream
                .doOnSubscribe(FunctionConsumerFour(ShowLoadingConsumer(handler, type)))
                .doOnNext(FunctionConsumerFour(HideLoadingConsumer(handler, type)))
                .doOnError(FunctionConsumerFour(HideLoadingOnErrorConsumer(handler, type)))
                .doFinally(HideLoadingAction(handler, type))
        }

        class ShowLoadingConsumer(private val handler: ApiHandler, private val type: LoadingState.Type) : L<Any?, Unit> {
            fun showLoading(disposable: Disposable) {
                handler.emitLoadingStarted(type)
            }

            override fun invoke(t: Any?) {
                // doOnSubscribe passes a Disposable, so this cast holds; the disposable itself
                // goes unused.
                showLoading(t as Disposable)
            }
        }

        class HideLoadingConsumer(private val handler: ApiHandler, private val type: LoadingState.Type) : L<Any?, Unit> {
            fun hideLoading(it: Any?) {
                handler.emitLoadingFinished(type)
            }

            override fun invoke(t: Any?) {
                hideLoading(t)
            }
        }

        class HideLoadingOnErrorConsumer(private val handler: ApiHandler, private val type: LoadingState.Type) : L<Any?, Unit> {
            fun hideLoadingOnError(error: Throwable) {
                handler.emitLoadingFinished(type)
            }

            override fun invoke(t: Any?) {
                hideLoadingOnError(t as Throwable)
            }
        }

        /**
         * Runs from doFinally, so loading is also reported finished when the subscriber disposes
         * before any event arrives.
         */
        class HideLoadingAction(private val handler: ApiHandler, private val type: LoadingState.Type) : Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }
    }

    /**
     * Passes stream errors on to the ApiHandler.
     */
    class ErrorHandlingTransformer(
        private val handler: ApiHandler,
        private val flag: Boolean,
        private val type: ErrorType,
        private val message: String

    ) : ObservableTransformer<DeliveryResponse, DeliveryResponse> {
        /**
         * As the last stage it sees errors from every earlier stage. doOnError only observes, so
         * the error still reaches the subscriber.
         */
        override fun apply(upstream: Observable<DeliveryResponse>): ObservableSource<DeliveryResponse> {
            return upstream.doOnError(FunctionConsumerFour(ErrorHandler(handler,flag,type,message)))
        }

        class ErrorHandler(private val handler: ApiHandler, private val flag: Boolean, private val type: ErrorType, private val message: String) : L<Any?, Unit> {
            fun handleError(throwable: Throwable) {
                handler.handleError(throwable, flag, customErrorMessageType = type)
            }

            override fun invoke(t: Any?) {
                handleError(t as Throwable)
            }
        }
    }

    /**
     * Retries retryable errors while the retry limit is not reached and retrying is enabled;
     * otherwise resets the counter and falls back to the ApiHandler's flow or the error.
     */
    class RetryTransformer(
        private val retryCount: IntRef,
        private val isEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<DeliveryResponse>, ApiResponse<DeliveryResponse>> {
        override fun apply(upstream: Observable<ApiResponse<DeliveryResponse>>): ObservableSource<ApiResponse<DeliveryResponse>> {
            // retryWhen resubscribes to upstream each time the returned observable emits, and ends
            // the stream when that observable errors or completes.
            return ObservableRetryWhen(
                upstream,
                FunctionMapperThree(RetryFlowFunction(retryCount,isEnable,apiHandler)) as Function<Observable<Throwable>, ObservableSource<*>>
            )
        }

        class RetryFlowFunction(private val retryCount: IntRef, private val isEnable: Boolean, private val apiHandler: ApiHandler) : L<Any?, Any?> {
            fun createRetryFlow(errors: Observable<Throwable>): ObservableSource<*> {
                // Each error gets its own inner decision observable, and with unbounded
                // concurrency all of them are merged. The first inner error ends the retry flow.
                return errors.flatMap(
                    FunctionMapperThree(RetryDecisionFunction(retryCount,isEnable, apiHandler)) as Function<Throwable, ObservableSource<Any?>>,
                    Integer.MAX_VALUE
                )
            }

            override fun invoke(t: Any?): Any? {
                return createRetryFlow(t as Observable<Throwable>)
            }

            class RetryDecisionFunction(private val retryCount: IntRef, private val isEnable: Boolean, private val apiHandler: ApiHandler) : L<Any?, Any?> {
                /**
                 * Example with the limit of 5 and retrying enabled: retryable failures one to four
                 * raise the count to 1 through 4, and each waits 2500 ms before resubscribing. The
                 * fifth makes the count 5, so the ApiHandler's debounced retry publisher takes
                 * over. With isEnable false, the first retryable failure goes straight to that
                 * fallback.
                 */
                fun shouldRetry(throwable: Throwable): ObservableSource<*> {
                    if (RetryUtils.isRetryable(throwable)) {
                        retryCount.element += 1
                        if (retryCount.element < API_MAX_RETRY_COUNT && isEnable) {
                            return Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // The count is set to 0 before getDebouncedRetry is called, so it
                            // resets even if that call throws. In that case the original error is
                            // emitted instead.
                            return ObservableFromPublisher(kotlin.runCatching {
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(throwable)))
                        }
                    } else {
                        // A non-retryable error ends the stream at once and leaves the count
                        // unchanged.
                        return Observable.error<Any>(throwable)
                    }
                }

                override fun invoke(t: Any?): Any? {
                    return shouldRetry(t as Throwable)
                }
            }
        }
    }

    private companion object {
        /**
         * Because the check is strictly less-than, at most four delayed retries happen, so up to
         * five attempts fail before the fallback.
         */
        private const val API_MAX_RETRY_COUNT = 5
    }
}
