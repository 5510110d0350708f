/*
 * Deletes one reminder by id through csApi and then signals that the reminder list changed.
 * execute wraps the single Int in a one-item list for reminderDelete. It then passes the response
 * through apiHandler's retry, result-mapping, error and loader transformers and delivers it on the
 * Android main thread.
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
import com.seltavel.codex.models.ReminderDeleteResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

class ReminderDeleteUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
) : UseCase<Int, ReminderDeleteResponse>() {

    override fun execute(request: Int): Observable<ReminderDeleteResponse> {
        // The ReminderListChanged trigger comes after map(apiResult()), so it fires only for items
        // that this mapping passes on, and it runs before observableError and the switch to the
        // main thread.
        return csApi.reminderDelete(listOf(request))
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnNext { appBehaviour.trigger.accept(Trigger.ReminderListChanged) }
            .compose(observableError(apiHandler))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
