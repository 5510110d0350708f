/*
 * Sends a reminder update to the API and returns the unwrapped response as an Observable. The raw
 * ApiResponse is retried first, then unwrapped to its data and announced through the app-wide
 * ReminderListChanged trigger. It then passes the shared error handler and is delivered on the
 * main thread, wrapped in loading start and finish events.
 */
package api.request2

import api.ApiService
import com.rallemex.rallemex.network.Trigger
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ReminderCrudResponse
import app.model6.ReminderPutModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RequestFetcher(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
) : AbstractSubscriber<Any, ReminderCrudResponse>() {

    override fun buildObservable(o: Any): Observable<ReminderCrudResponse> {
        // Any argument that is not a ReminderPutModel throws ClassCastException here.
        val mv = o as ReminderPutModel
        return fetch(mv)
    }

    /**
     * Retry sits before map, so it acts on the wrapped ApiResponse and each retry resubscribes to
     * updateReminder; the global handler sees only errors that retrying did not absorb.
     */
    fun fetch(request: ReminderPutModel): Observable<ReminderCrudResponse> = csApi
        .updateReminder(id = request.getIdValue(), reminder = request.getReminderValue())
        .compose(withRetry())
        .subscribeOn(Schedulers.io()).map {
            it.data
        }.doOnNext(::onRefresh).compose(withGlobalErrorHandling())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(withLoadingState<ReminderCrudResponse>(LoadingState.Type.MAIN))

    fun onRefresh(mv: ReminderCrudResponse) = triggerRefresh()

    private fun triggerRefresh() = appBehaviour.trigger.accept(Trigger.ReminderListChanged)

    private fun withGlobalErrorHandling() =
        ObservableTransformer<ReminderCrudResponse, ReminderCrudResponse> {
            // The error is handed to the handler as a side effect and still propagates downstream.
            it.doOnError {
                apiHandler.handleError(it, false, customErrorMessageType = null, overrideKey = "")
            }
        }

    // Retries retryable errors up to four times after a delay, then falls back to the handler's retry stream.
    private fun withRetry(): ObservableTransformer<ApiResponse<ReminderCrudResponse>, ApiResponse<ReminderCrudResponse>> {
        // Captured by this transformer, so each fetch call gets its own counter, shared by every
        // retry of that stream.
        var retryCount = 0
        return ObservableTransformer {
            it.retryWhen { flow ->
                flow.flatMap { throwable ->
                    if (RetryUtils.isRetryableError(throwable)) {
                        // Errors 1 to 4 wait one second and resubscribe; the fifth resets the
                        // counter and waits on the handler's retry stream, so a later failure
                        // counts from 1 again.
                        if (++retryCount < 5) {
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                        } else {
                            retryCount = 0
                            Observable.fromPublisher(
                                runCatching { apiHandler.getDebouncedRetry() }
                                    .getOrElse { Flowable.error(throwable) }
                            )
                        }
                    } else {
                        // Non-retryable errors end the stream at once.
                        Observable.error(throwable)
                    }
                }
            }
        }
    }

    /**
     * Loading starts on subscription; finish is signalled on each item, on error, and again on
     * termination or disposal.
     */
    private fun <T> withLoadingState(type: LoadingState.Type) =
        ObservableTransformer<T, T> { observable ->
            observable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type = type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
}
