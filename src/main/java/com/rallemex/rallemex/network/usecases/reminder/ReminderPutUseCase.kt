/*
 * Sends an updated reminder through CSApi.reminderPut, using the request's reminder and id, and
 * delivers the resulting ReminderModel on the Android main thread. After each mapped result it
 * fires Trigger.ReminderListChanged.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.Trigger
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ReminderPutModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ReminderPutUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : UseCase<ReminderPutModel, ReminderModel>() {

    override fun execute(request: ReminderPutModel): Observable<ReminderModel> {
        // The request runs on the io scheduler because of subscribeOn. Only the stages after
        // observeOn switch to the main thread.
        return csApi.reminderPut(request.reminder, request.id)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnNext {
                // This runs only for items that get through the map step, so an error thrown there
                // skips the list-changed signal.
                appBehaviour.trigger.accept(Trigger.ReminderListChanged)
            }
            .compose(observableError(apiHandler))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
