/*
 * Loads one reminder order's detail by an optional identifier, showing a list-type loader during
 * the request. Errors go to ApiHandler with no back navigation, override type or key, and still
 * reach the subscriber.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.ReminderOrderDetail
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class CustomerReminderOrderDetailUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) : UseCase<String?, ReminderOrderDetail>() {
    /**
     * Both compose steps follow observeOn, so the loader's next, error and terminate callbacks and
     * the error report run on the main thread.
     */
    override fun execute(request: String?): Observable<ReminderOrderDetail> =
        csApi.reminderOrderDetail(request)
            .map(apiResult<ApiResponse<ReminderOrderDetail>, ReminderOrderDetail>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoaderTransformer(apiHandler, LoadingState.Type.LIST))
            .compose<ReminderOrderDetail>(ErrorHandlingTransformer(apiHandler, false, null, ""))

}
