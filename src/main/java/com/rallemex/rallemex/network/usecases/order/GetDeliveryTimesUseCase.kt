/*
 * Fetches delivery times for a date and two string parameters and emits them as a
 * ProductSelectionViewModel stream. One Observable chain runs the network call on the IO
 * scheduler, unwraps the result, and delivers it on the main thread, with loading and error
 * reporting handled through the shared ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ProductSelectionViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class GetDeliveryTimesUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<GetDeliveryTimesUseCase.Request, ProductSelectionViewModel>() {


    /** Executes the request by mapping the returned value to the original type [ProductSelectionViewModel] */
    override fun execute(request: Request): Observable<ProductSelectionViewModel> {
        // Arguments go in API order (date first), unlike Request's field order; observeOn comes
        // before the loader and error transformers, so they run on the main thread.
        return csApi.getDeliveryTimes(request.date, request.p1, request.p2)
            .compose(observableRetry(autoRetryEnable = true, apiHandler = apiHandler))
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
            .compose(observableError(apiHandler, key = TAG))
    }

    /**
     * date may be null and is passed to the API unchanged.
     */
    data class Request(val p1: String, val p2: String, val date: String?)

    companion object {
        /**
         * Used as the key under which observableError reports this use case's failures.
         */
        const val TAG = "GetDeliveryTimesUseCase"
    }
}
