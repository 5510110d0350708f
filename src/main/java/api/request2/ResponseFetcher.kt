/*
 * Deletes one reminder through the API as an Observable that retries transient failures, maps the
 * response, announces that the reminder list changed, reports errors and drives a loading
 * indicator. The request runs on the IO scheduler. Retries wrap the raw ApiResponse before
 * mapping, and error reporting comes before the switch to the main thread. The loading transformer
 * is applied last, so it brackets the whole chain. Each call builds its own retry counter, so
 * attempts are never shared between deletions.
 */
package api.request2

import api.ApiService
import com.rallemex.rallemex.network.Trigger
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ReminderCrudResponse
import com.rallemex.rallemex.network.AppBehaviour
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
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ResponseFetcher(
    val csApi: ApiService,
    val apiHandler: ApiHandler,
    val appBehaviour: AppBehaviour
): AbstractSubscriber<Any, ReminderCrudResponse>(){

    /**
     * The argument must be a Number, and any other type throws ClassCastException. It is narrowed
     * with toInt.
     */
    override fun execute(reminder: Any): Observable<ReminderCrudResponse> =
        deleteReminder((reminder as Number).toInt())

    fun deleteReminder(reminderId: Int): Observable<ReminderCrudResponse> {
        val requestBody = listOf(reminderId)

        val subscribed = csApi.deleteReminders(requestBody)
            .compose(RetryTransformer(Ref.IntRef(), true, this.apiHandler))
            .subscribeOn(Schedulers.io())

        // Nothing runs until subscription. The trigger fires for each mapped response, before
        // error handling and before the switch to the main thread.
        return ObservableMap(subscribed, ResponseMapper(4))
            .doOnNext { appBehaviour.trigger.accept(Trigger.ReminderListChanged) }
            .compose(ErrorHandlingTransformer(this.apiHandler, false, null, ""))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(this.apiHandler, LoadingState.Type.MAIN))
    }

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<ReminderCrudResponse, ReminderCrudResponse> {

        /**
         * Started is emitted on subscribe. Finished is emitted on a response, on an error, and
         * again at termination or disposal.
         */
        override fun apply(upstream: Observable<ReminderCrudResponse>): ObservableSource<ReminderCrudResponse> =
            upstream
                .doOnSubscribe(ConsumerAdapter<Disposable> { handler.emitLoadingStarted(type) })
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
    }

    private class ErrorHandlingTransformer(
        private val handler: ApiHandler,
        private val retry: Boolean,
        private val errorType: ErrorType?,
        private val message: String,
    ) : ObservableTransformer<ReminderCrudResponse, ReminderCrudResponse> {
        /**
         * Errors are reported to the handler but still passed downstream, so subscribers must
         * handle them as well.
         */
        override fun apply(upstream: Observable<ReminderCrudResponse>): Observable<ReminderCrudResponse> =
            upstream
                .doOnError { error ->
                    handler.handleError(
                        t = error,
                        customErrorMessageType = errorType)
                }
    }

    private class RetryTransformer(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<ReminderCrudResponse>, ApiResponse<ReminderCrudResponse>> {

        /**
         * Each retryable error advances the counter. Errors one to four wait 2500 ms and then
         * resubscribe. The fifth resets the counter to zero and waits on the handler's debounced
         * retry, so a later error starts another four timed retries. When retry is false, every
         * retryable error goes straight to the fallback.
         */
        override fun apply(upstream: Observable<ApiResponse<ReminderCrudResponse>>):
                ObservableSource<ApiResponse<ReminderCrudResponse>> =
            ObservableRetryWhen(upstream, FunctionWrapper { retryFlow: Observable<Throwable> ->
                retryFlow.flatMap(FunctionWrapper<Throwable, ObservableSource<out Any?>> {
                    if (RetryUtils.isRetryable(it)) {
                        // Up to four quick retries, then one fallback attempt through the handler
                        if (++ref.element < 5 && retry) {
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            val retried = runCatching {
                                ref.element = 0
                                // Only a throw from getDebouncedRetry itself is caught here. In
                                // that case the original error is re-emitted, which ends the retry
                                // loop.
                                handler.getDebouncedRetry()
                            }
                            val failure = Flowable.error<Any?>(it)
                            ObservableFromPublisher(retried.getOrElse { failure })
                        }
                    } else {
                        // Errors that RetryUtils rejects end the stream at once and leave the
                        // counter untouched.
                        Observable.error(it)
                    }
                }, Int.MAX_VALUE)
            })
    }

    companion object {
        /** A deleted reminder changes the reminder list: tells the app to refresh it. */
        fun emitTrigger3(fetcher: ResponseFetcher, response: ReminderCrudResponse) =
            fetcher.appBehaviour.trigger.accept(Trigger.ReminderListChanged)
    }
}
