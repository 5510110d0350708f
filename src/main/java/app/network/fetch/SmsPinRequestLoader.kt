/*
 * Sends the SMS PIN request and turns its ApiResponse into a ReceiverArMessageModel delivered on
 * the main thread. Retryable failures are retried inside a retryWhen, first with timed waits and
 * then through apiHandler's debounced retry. Loading start and finish, and any final error, are
 * reported to apiHandler around the stream.
 */
package app.network.fetch

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.ArSendSmsPinRequest
import app.model6.ReceiverArMessageModel
import app.apihandler.RetryUtils

/**
 * Sends the SMS PIN request, retries retryable failures, and reports loading state and errors to
 * apiHandler.
 */
class SmsPinRequestLoader(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ArSendSmsPinRequest, ReceiverArMessageModel>() {

    /**
     * Each call builds a new chain through fetchData, so each returned observable has its own
     * retry counter.
     */
    override fun buildObservable(request: ArSendSmsPinRequest): Observable<out ReceiverArMessageModel> {
        return fetchData(request)
    }

    fun fetchData(request: ArSendSmsPinRequest): Observable<ReceiverArMessageModel> {
        // Shared by every subscription of the returned observable; it is reset only when control
        // passes to the handler's retry.
        var retryCount = 0
        val canRetry = true
        val retried = csApi.sendSmsPin(request)
            .compose(ObservableTransformer<ApiResponse<ReceiverArMessageModel>, ApiResponse<ReceiverArMessageModel>> { observable ->
                ObservableRetryWhen(observable, RetryFunctionAdapter<Observable<Throwable>, ObservableSource<*>> { flow ->
                    flow.flatMap(RetryFunctionAdapter<Throwable, ObservableSource<*>> { error ->
                        // Retryable errors are retried up to five times; after that the counter is reset
                        // and the handler's flowable decides whether the request runs again.
                        if (RetryUtils.shouldRetry(error)) {
                            // The pre-increment means retryable errors 1 to 4 each wait and retry,
                            // and the fifth one, with count 5, goes to the handler.
                            if (++retryCount < 5 && canRetry) {
                                val unit = TimeUnit.MILLISECONDS
                                // The timer's single item, after 2.5 seconds, makes retryWhen
                                // subscribe to sendSmsPin again.
                                return@RetryFunctionAdapter Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            }
                            // If getDebouncedRetry throws, the original error ends the stream
                            // instead.
                            val flowable = runCatching {
                                // Resetting here gives the next four retryable errors their timed
                                // retries again once the handler's flowable re-runs the request.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(error)) as Flowable<*>
                            // Each item of the handler's flowable resubscribes the request, its
                            // completion completes the stream, and its error ends it.
                            ObservableFromPublisher(flowable)
                        } else {
                            // A non-retryable error is passed on unchanged and ends the stream
                            // with it.
                            Observable.error<Any>(error)
                        }
                    }, Int.MAX_VALUE)
                })
            })
        val type = LoadingState.Type.MAIN
        // The mapped items are observed on the main thread, so the doOnNext and doOnError
        // callbacks below run there.
        return ObservableMap<ApiResponse<ReceiverArMessageModel>, ReceiverArMessageModel>(retried, ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ObservableTransformer<ReceiverArMessageModel, ReceiverArMessageModel> { observable ->
                observable
                    .doOnSubscribe(FunctionConsumer<Disposable> { apiHandler.emitLoadingStarted(type) })
                    .doOnNext(FunctionConsumer<ReceiverArMessageModel> { apiHandler.emitLoadingFinished(type) })
                    .doOnError(FunctionConsumer<Throwable> { apiHandler.emitLoadingFinished(type) })
                    .doOnTerminate(Action { apiHandler.emitLoadingFinished(type) })
                    .doOnDispose(Action { apiHandler.emitLoadingFinished(type) })
            })
            .compose(ObservableTransformer<ReceiverArMessageModel, ReceiverArMessageModel> { observable ->
                observable.doOnError(FunctionConsumer<Throwable> {
                    // doOnError only reports the failure; the error still reaches the subscriber
                    // afterwards.
                    apiHandler.handleError(
                        it,
                        requiredBack = false,
                        customErrorMessageType = null,
                        overrideKey = ""
                    )
                })
            })
    }
}
