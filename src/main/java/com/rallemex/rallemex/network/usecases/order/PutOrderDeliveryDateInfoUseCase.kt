/*
 * Sends a delivery request through the API and emits the resulting DeliveryResponse as a single
 * configured Observable.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.DeliveryRequest
import com.seltavel.codex.models.DeliveryResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

/**
 * Both dependencies are injected, and the same apiHandler instance is passed to the retry, loader
 * and error transformers.
 */
class PutOrderDeliveryDateInfoUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler): UseCase<DeliveryRequest, DeliveryResponse>() {

    override fun execute(request: DeliveryRequest): Observable<DeliveryResponse> {
        // Retry is composed before the apiResult map, so a retry resubscribes to the raw API call.
        // subscribeOn places the call on the IO scheduler. The loader and error transformers come
        // after observeOn, so their downstream events arrive on the main thread.
        return csApi.putOrderDeliveryDateInfo(request)
            .compose(observableRetry(apiHandler, autoRetryEnable = true))
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, type = LoadingState.Type.MAIN))
            .compose(observableError(apiHandler, requiredBack = false, overrideType = ErrorType.ALERT_FAILED, key = ""))
    }
}
