/*
 * Fetches the reminder list from the api service as an Observable, which is also the observable
 * this subscriber builds. The raw response passes through an auth-retry step, then a response
 * mapper, then extraction into a list of ReminderModel. An empty list stands in for a missing list
 * or a stream that emits nothing. The request runs on the io scheduler and results arrive on the
 * Android main thread. Errors go to the api handler, and loading start and finish events frame
 * each subscription.
 */
package api.request2

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.ReminderViewModel
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.apihandler.RetryUtils

class ReminderRepository(val csApi: ApiService, val apiHandler: ApiHandler) : AbstractSubscriber<Unit, List<ReminderModel>>() {
    /**
     * The Unit argument is passed along but getReminders never reads it, so each subscription
     * issues a fresh request.
     */
    override fun buildObservable(t: Unit): Observable<List<ReminderModel>> = getReminders(t)

    fun getReminders(request: Unit): Observable<List<ReminderModel>> {
        val apiHandlerType = LoadingState.Type.MAIN
        // One counter is shared by every error within a subscription's retry chain, and it is
        // reset to zero when recovery is handed to the api handler.
        var retryCount = 0
        val retryEnabled = true
        return csApi.getReminders()
                .compose(ObservableTransformer<ApiResponse<ReminderViewModel>, ApiResponse<ReminderViewModel>> { observable ->
                    observable.retryWhen { flow ->
                        flow.flatMap<Any> { error ->
                            // Auth errors are retried up to five times, then handed to the api handler for recovery
                            if (RetryUtils.isUnauthorized(error)) {
                                // Because of the pre-increment, unauthorized errors 1 to 4 each
                                // wait one second and then resubscribe, while the fifth goes to
                                // recovery.
                                if (++retryCount < 5 && retryEnabled) {
                                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                                } else {
                                    // If getDebouncedRetry throws, the original error is emitted
                                    // instead, which ends the retries.
                                    val recovered = runCatching {
                                        retryCount = 0
                                        apiHandler.getDebouncedRetry()
                                    }.getOrDefault(Flowable.error(error))
                                    Observable.fromPublisher(recovered)
                                }
                            } else {
                                // Any other error passes through unchanged, so retryWhen
                                // terminates with it.
                                Observable.error<Any>(error)
                            }
                        }
                    }
                })
                .map(ResponseMapper<ReminderViewModel>(4))
                .map(::reminderList)
                .defaultIfEmpty(emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformer<List<ReminderModel>, List<ReminderModel>> { observable ->
                    observable.doOnError { e -> apiHandler.handleError(e, false, customErrorMessageType = null) }
                })
                .compose(ObservableTransformer<List<ReminderModel>, List<ReminderModel>> { observable ->
                    observable
                            .doOnSubscribe { apiHandler.emitLoadingStarted(apiHandlerType) }
                            .doOnNext { apiHandler.emitLoadingFinished(apiHandlerType) }
                            .doOnError { apiHandler.emitLoadingFinished(apiHandlerType) }
                            .doOnComplete { apiHandler.emitLoadingFinished(apiHandlerType) }
                })
    }

    companion object {

        fun reminderList(reminderViewModel: ReminderViewModel): List<ReminderModel> {
            // A missing reminders value becomes an empty list rather than null.
            return reminderViewModel.getRemindersValue() ?: emptyList()
        }

    }
}
