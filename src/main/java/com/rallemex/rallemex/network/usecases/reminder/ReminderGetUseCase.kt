package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ReminderViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ReminderGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<Unit, List<ReminderModel>>() {

    override fun execute(request: Unit): Observable<List<ReminderModel>> {
        // A failed request or unreadable response reaches the error transformer and the
        // subscriber; null reminders become an empty list. The request runs on the io scheduler,
        // and results arrive on the main thread.
        return csApi.remindersGet()
            .compose(observableRetry(apiHandler))
            .map(apiResult<ApiResponse<ReminderViewModel>, ReminderViewModel>())
            .map { it.reminders ?: emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableError(apiHandler))
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
