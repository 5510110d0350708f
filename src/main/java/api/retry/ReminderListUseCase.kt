/*
 * Fetches the detail of one reminder order by code and reports loading and error state to an
 * ApiHandler. fetchReminders unwraps the response data, runs the call on the io scheduler and
 * delivers results on the main thread. It then applies LoadingTransformer, which signals loading
 * start on subscription and loading finish on each item, on error and at termination.
 * ErrorHandlingTransformer then passes any error to the handler. Errors are only reported this
 * way, not replaced, so subscribers still receive them.
 */
package api.retry

import api.ApiService
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.ReminderOrderDetail

class ReminderListUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<String, ReminderOrderDetail>() {

    override fun buildObservable(code: String): Observable<ReminderOrderDetail> = fetchReminders(code)

    /**
     * A null data throws here, so the failure passes through both transformers like a
     * network error. Loading is composed before error handling, so loading finishes before
     * handleError runs.
     */
    fun fetchReminders(code: String): Observable<ReminderOrderDetail> = csApi.getReminderOrderItemDetail(code)
        .map { it.data!! }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(
            LoadingTransformer(
                handler = apiHandler,
                type = LoadingState.Type.LIST
            )
        ).compose(
            ErrorHandlingTransformer(
                handler = apiHandler
            )
        )

    /**
     * Three hooks emit loading finished. A successful item therefore produces one finished signal
     * on the item and one more at termination, and a failure produces one on the error and one in
     * doFinally.
     */
    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ReminderOrderDetail, ReminderOrderDetail> {

        override fun apply(upstream: Observable<ReminderOrderDetail>): ObservableSource<ReminderOrderDetail> = upstream
            .doOnSubscribe(
                FunctionConSumer5 {
                    // Runs when a subscriber subscribes, before the API request goes out.
                    handler.emitLoadingStarted(type)
                }
            )
            .doOnNext(
                PageFunctionConsumer {
                    handler.emitLoadingFinished(type)
                }
            )
            .doOnError(
                PageFunctionConsumer {
                    handler.emitLoadingFinished(type)
                }
            )
            .doFinally {
                // doFinally also runs on dispose, so loading is marked finished even if the
                // subscriber leaves before any result.
                handler.emitLoadingFinished(type)
            }
    }

    private class ErrorHandlingTransformer(
        private val handler: ApiHandler,
        private val showError: Boolean = false,
        private val errorType: ErrorType? = null,
        private val errorTitle: String = ""
    ) : ObservableTransformer<ReminderOrderDetail, ReminderOrderDetail> {

        override fun apply(upstream: Observable<ReminderOrderDetail>): ObservableSource<ReminderOrderDetail> = upstream
            .doOnError(
                FunctionConSumer5 {
                    // fetchReminders passes no errorType, so the handler receives the throwable
                    // with a null custom message type.
                    handler.handleError(it, customErrorMessageType = errorType)
                }
            )
    }
}
