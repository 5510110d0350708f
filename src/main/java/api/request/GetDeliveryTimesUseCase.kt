/*
 * Builds a request that loads delivery times and wraps it with retry, mapping, threading,
 * loading-state and error-reporting steps. fetchDeliveryTimes calls the API and then chains the
 * private transformers in a fixed order. Retries act on the raw ApiResponse, mapping turns it into
 * ProductSalesDetail, and loading and error callbacks run after results move to the Android main
 * thread. Each fetch gets its own retry counter, and the injected ApiHandler is shared by the
 * retry, loading and error steps.
 */
package api.request

import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ProductSalesDetail
import api.ApiService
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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class GetDeliveryTimesUseCase constructor(csApi: ApiService,
                                          private val apiHandler: ApiHandler) : AbstractSubscriber<GetDeliveryTimesUseCase.Request, ProductSalesDetail>() {

    /**
     * Fields are unpacked by position in fetchDeliveryTimes, so reordering them changes which
     * value reaches the API. date may be null and is passed on as is.
     */
    data class Request(
        val p1: String,
        val p2: String,
        val date: String?
    )

    private val api: ApiService = csApi

    override fun buildObservable(params: Request): Observable<ProductSalesDetail> {
        val request = params as Request
        return fetchDeliveryTimes(request)
    }

    fun fetchDeliveryTimes(request: Request): Observable<ProductSalesDetail> {
        val (p1, p2, date) = request
        // The argument order differs from Request: date goes first, then p1 and p2.
        val callObservable = api.getDeliveryTimes(date, p1, p2)

        // A fresh counter per fetch, shared by every retry of this call, so one fetch never
        // inherits another's retry count.
        val networkRetries = Ref.IntRef()

        // Retry is composed before map, so each resubscription repeats the raw API call.
        // subscribeOn puts the call and its retries on the io scheduler, and observeOn moves the
        // mapped result, loading events and error handling to the main thread.
        return callObservable
            .compose(RetryTransformer(networkRetries, true, apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(ErrorHandlingTransformer(apiHandler, false, null, "GetDeliveryTimesUseCase"))
    }

    // Retries retryable errors up to 5 times, then hands over to the handler's retry flow.
    private class RetryTransformer(
        val networkRetries: Ref.IntRef,
        val handleErrors: Boolean,
        val apiHandler: ApiHandler
    ) : io.reactivex.ObservableTransformer<ApiResponse<ProductSalesDetail>, ApiResponse<ProductSalesDetail>> {
        override fun apply(upstream: Observable<ApiResponse<ProductSalesDetail>>): io.reactivex.ObservableSource<ApiResponse<ProductSalesDetail>> {
            // retryWhen feeds each upstream error into this function. Every item the returned
            // source emits resubscribes upstream, while an error from it ends the stream.
            val retryHandler: (Observable<Throwable>) -> ObservableSource<*> = { flow ->
                val errorHandler: (Throwable) -> ObservableSource<*> = { e ->
                    if (RetryUtils.isRetryableError(e)) {
                        // Prefix increment: errors 1 to 4 give counts 1 to 4 and wait. The fifth
                        // gives 5 and falls through, so four timed retries come before the
                        // handover. With handleErrors false, the first retryable error goes
                        // straight to the handler's flow.
                        if (++networkRetries.element < 5 && handleErrors) {
                            // Emits once after 2.5 s, which triggers exactly one resubscription.
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset before asking the handler, so a retry the
                            // handler triggers starts a new round of timed attempts. If this block
                            // throws, the original error is raised instead.
                            val eventFlow = runCatching {
                                networkRetries.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(e))

                            // Adapts the handler's Flowable for retryWhen; each item it emits
                            // resubscribes the call.
                            ObservableFromPublisher(eventFlow)
                        }
                    } else {
                        // Non-retryable errors go downstream at once, with no retry.
                        Observable.error<Any>(e)
                    }
                }

                flow.flatMap(errorHandler, Int.MAX_VALUE)
            }

            return ObservableRetryWhen(upstream, retryHandler)
        }
    }

    private class ErrorHandlingTransformer(
        private val handler: ApiHandler,
        private val sendNativeLog: Boolean,
        private val errorType: ErrorType?,
        private val eventAction: String
    ) : ObservableTransformer<ProductSalesDetail, ProductSalesDetail> {
        override fun apply(upstream: Observable<ProductSalesDetail>): ObservableSource<ProductSalesDetail> {
            // doOnError only observes the error, so it still reaches the subscriber after
            // handleError runs.
            return upstream.doOnError(ErrorHandler(
                handler = handler,
                sendNativeLog = sendNativeLog,
                errorType = errorType,
                eventAction = eventAction
            ))
        }

        private class ErrorHandler(
            private val handler: ApiHandler,
            private val sendNativeLog: Boolean,
            private val errorType: ErrorType?,
            private val eventAction: String
        ) : Function1<Throwable, Unit> {
            override fun invoke(error: Throwable) {
                handler.handleError(
                    t = error,
                    customErrorMessageType = errorType)
            }
        }
    }

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ProductSalesDetail, ProductSalesDetail> {
        override fun apply(upstream: Observable<ProductSalesDetail>): ObservableSource<ProductSalesDetail> {

            // doOnSubscribe fires when the subscriber subscribes. doFinally runs on completion,
            // error or disposal, so a cancelled request also ends the loading state.
            return upstream
                // Quando a UI pede os dados, emitimos o evento de loading.
                .doOnSubscribe(ShowLoadingConsumer(handler, type))
                // Quando os dados chegam, escondemos o loading.
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))
        }

        // Classe para emitir o evento de início do loading.
        private class ShowLoadingConsumer(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Disposable, Unit> {
            override fun invoke(disposable: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }

        // Classe para esconder o loading no sucesso.
        private class HideLoadingOnNext(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Any, Unit> {
            override fun invoke(value: Any) {
                // Fires on each item, before completion, so loading ends as soon as data arrives.
                handler.emitLoadingFinished(type)
            }
        }

        // Classe para esconder o loading no erro.
        private class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Throwable, Unit> {
            override fun invoke(error: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }

        // Classe para esconder o loading na ação de término.
        private class HideLoadingOnFinally(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : io.reactivex.functions.Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }
    }
}
