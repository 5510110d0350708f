/*
 * Fetches the reminder types from the API and turns each one into an unselected SelectValue option
 * for a selection list. The raw call passes through the retry transformer, is unwrapped to its
 * ReminderTypesModel, and is mapped to options. It then switches threads, and finally the error
 * and loader transformers, both tied to the shared ApiHandler, are composed on.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.rallemex.data.models.SelectValue
import com.seltavel.codex.models.ReminderTypesModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ReminderTypesUseCase(
        private val csApi: CSApi,
        private val apiHandler: ApiHandler
) : UseCase<Unit, List<SelectValue>>() {

    /**
     * The Unit request carries no input, so every call asks for the same full list.
     */
    override fun execute(request: Unit): Observable<List<SelectValue>> {
        // The retry transformer is composed before unwrapping, so it wraps only the raw call.
        // Because observeOn comes before the error and loader transformers, they sit downstream of
        // the switch to the main thread.
        return csApi
                .reminderTypesGet()
                .compose(observableRetry(autoRetryEnable = true, apiHandler = apiHandler))
                .map(apiResult<ApiResponse<ReminderTypesModel>, ReminderTypesModel>())
                .map { reminderType ->
                    reminderType.reminderTypes.map {
                        // Key and value are copied unchanged, and isSelected is false, so no
                        // option starts selected. An empty reminderTypes list gives an empty
                        // option list.
                        SelectValue(
                                key = it.key,
                                value = it.value,
                                isSelected = false
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        observableError(
                                apiHandler = apiHandler,
                                requiredBack = false,
                                overrideType = null,
                                key = ""
                        )
                )
                .compose(
                        observableLoader(
                                apiHandler = apiHandler,
                                type = LoadingState.Type.MAIN
                        )
                )
    }
}
