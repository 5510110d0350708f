/*
 * Fetches the delivery survey for one order product and classifies the response as a single
 * OrderResult. The call is retried through RetryTransformer on the io scheduler, mapped by
 * ResponseMapper, and then sorted by resolveResult. Any error from these steps becomes
 * ErrorResult(null), so subscribers receive a value instead of an error. Results arrive on the
 * main thread, wrapped by LoadingTransformer, which reports loading to the ApiHandler.
 */
package api.request

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.OrderSurvey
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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class OrderFetchUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderFetchUseCase.Request, OrderResult>() {

    /**
     * orderProductToken and customerId are passed to getOrderDeliverySurvey in that order.
     */
    data class Request(
        val orderProductToken: String,
        val customerId: String
    )

    override fun execute(request: Request): Observable<OrderResult> {
        val sourceObservable = csApi.getOrderDeliverySurvey(request.orderProductToken, request.customerId)
        /**
         * A new IntRef is made on each call, so each returned Observable keeps its own retry
         * count, shared by all of its subscriptions.
         */
        val retryTransformer = RetryTransformer(Ref.IntRef(), true, apiHandler)
        val loadingTransformer = LoadingTransformer(apiHandler, LoadingState.Type.MAIN)
        /**
         * Retry wraps only the network source, so a resubscription repeats just the call.
         * subscribeOn moves that call to io, and onErrorResumeNext sits before observeOn, so
         * errors are replaced before anything reaches the main thread.
         */
        return sourceObservable
            .compose(retryTransformer)
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .map { resolveResult(it, request.orderProductToken) }
            .onErrorResumeNext { _: Throwable -> Observable.just(ErrorResult(null)) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(loadingTransformer)
    }

    /**
     * No survey means customer verification is needed. Status 0 carries the full data and token, 1
     * is success, 2 and every other value count as expired.
     */
    fun resolveResult(data: OrderSurvey, token: String): OrderResult {
        // A null survey yields VerifyResult even when customerVerification is also null.
        val surveyInfo = data.survey
            ?: return VerifyResult(data.customerVerification)

        return when (surveyInfo.status) {
            // The token is the request's orderProductToken, kept in SurveyResult as
            // orderProductId.
            0 -> SurveyResult(data, token)
            1 -> SuccessResult(surveyInfo.name, surveyInfo.statusMessage)
            2 -> ExpiredResult(surveyInfo.name, surveyInfo.statusMessage)
            else -> ExpiredResult(surveyInfo.name, surveyInfo.statusMessage)
        }
    }

    class RetryTransformer(
        private val ref: Ref.IntRef,
        private val delayEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<OrderSurvey>, ApiResponse<OrderSurvey>> {

        override fun apply(upstream: Observable<ApiResponse<OrderSurvey>>): ObservableSource<ApiResponse<OrderSurvey>> {
            // RetryErrorHandler makes every retry decision; the IntRef, the delay flag and the
            // handler are handed down to it unchanged.
            return upstream.retryWhen(FunctionMapperOne(RetryFlowHandler(ref, delayEnabled, handler)))
        }

        class RetryFlowHandler(
            private val ref: Ref.IntRef,
            private val delayEnabled: Boolean,
            private val handler: ApiHandler
        ) : Function1<Any?, Any?> {

            override fun invoke(value: Any?): Any? {
                @Suppress("UNCHECKED_CAST")
                val flow = value as Observable<Throwable>
                val retryError = RetryErrorHandler(ref, delayEnabled, handler)
                // Each source error maps to an inner Observable: its items make retryWhen
                // resubscribe, and its error ends the chain with that error.
                return flow.flatMap<Any>(FunctionMapperOne(retryError), Int.MAX_VALUE)
            }

            class RetryErrorHandler(
                private val ref: Ref.IntRef,
                private val delayEnabled: Boolean,
                private val handler: ApiHandler
            ) : Function1<Any?, Any?> {

                override fun invoke(value: Any?): Any? {
                    val throwable = value as Throwable
                    // Errors that RetryUtils rejects end the chain at once and leave the counter
                    // untouched.
                    if (!RetryUtils.isRetryableError(throwable)) {
                        return Observable.error<Any>(throwable)
                    }

                    // The count rises before the check below. With delay enabled, failures one to
                    // four give counts 1 to 4 and each waits 2500 ms; the fifth gives 5 and goes
                    // to the handler. With delay disabled, every retryable failure goes to the
                    // handler.
                    ref.element++

                    // Up to four attempts are retried directly; after that the counter is reset
                    // and the handler's flow decides, falling back to the original error.
                    if (ref.element < 5 && delayEnabled) {
                        return Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                    }

                    // The reset sits inside runCatching, so if getDebouncedRetry throws, the
                    // caught Throwable becomes the result and the original error is emitted
                    // instead.
                    val result = runCatching {
                        ref.element = 0
                        handler.getDebouncedRetry()
                    }.getOrElse { it }

                    val flow = Flowable.error<Any?>(throwable)
                    // Any other result is cast to Flowable below, so getDebouncedRetry has to
                    // return one.
                    val actionWithFallback = if (result is Throwable) {
                        flow
                    } else {
                        result
                    }

                    @Suppress("UNCHECKED_CAST")
                    return ObservableFromPublisher(actionWithFallback as Flowable<Any?>)
                }
            }
        }
    }

    /**
     * Started is reported on subscribe, and finished is reported on each result, on error and in
     * doFinally. A single successful result therefore reports finished twice: once from doOnNext
     * and again from doFinally.
     */
    class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<OrderResult, OrderResult> {

        override fun apply(upstream: Observable<OrderResult>): ObservableSource<OrderResult> {
            return upstream
                .doOnSubscribe(FunctionConsumerOne(ShowLoadingAction(handler, type))
                )
                .doOnNext(FunctionConsumerOne(HideLoadingAction(handler, type)))
                .doOnError(FunctionConsumerOne(HideLoadingOnErrorAction(handler, type)))
                .doFinally(HideLoadingOnFinallyAction(handler, type))
        }

        class ShowLoadingAction(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Any?, Unit> {

            override fun invoke(value: Any?) {
                val disposable = value as Disposable
                handler.emitLoadingStarted(type)
            }
        }

        class HideLoadingAction(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Any?, Unit> {

            override fun invoke(value: Any?) {
                handler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnErrorAction(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Any?, Unit> {

            override fun invoke(value: Any?) {
                val error = value as Throwable
                handler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnFinallyAction(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {

            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }
    }
}
