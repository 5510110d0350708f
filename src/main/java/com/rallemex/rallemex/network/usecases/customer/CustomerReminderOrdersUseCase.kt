/*
 * Fetches one page of reminder orders, unwraps the API result, subscribes on the io scheduler and
 * delivers on the main thread, and ties a loading indicator to the stream. Errors from the request
 * or the unwrapping are replaced by an empty fallback model.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.seltavel.codex.models.ReminderOrdersModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import usecase.BaseUseCase

/**
 * The fallback for a failed page keeps the request value, so a failure on page 3 emits
 * ReminderOrdersModel(true, emptyList(), 3, 10).
 */
class CustomerReminderOrdersUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) : BaseUseCase<Int, ReminderOrdersModel>() {
    // The first page shows the main loader, later pages the list loader.
    override fun execute(request: Int): Observable<ReminderOrdersModel> = csApi.reminderOrders(request)
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(ReminderOrdersModel(true, emptyList(), request, 10))
            .compose(observableLoader(apiHandler, if (request == 1) LoadingState.Type.MAIN else LoadingState.Type.LIST))
}
