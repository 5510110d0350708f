/*
 * Looks up a guest's order through CSApi from a customer value and an order number, emitting
 * OrdersModel. Empty input is logged and yields an empty Observable; otherwise the call is retried
 * via observableRetry, run on the IO scheduler, mapped through apiResult, reported to apiHandler
 * on error, delivered on the main thread and wrapped by observableLoader with the MAIN loading
 * type.
 */
package com.rallemex.rallemex.network.usecases.order

import androidx.annotation.Keep
import unnamed.UseCase
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.order.OrdersModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderGuestTrackingUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<OrderGuestTrackingUseCase.Request, OrdersModel>() {

    @Keep
    data class Request(
        val customerInfo: String,
        val orderNumber: String,
        val version: Int = 1
    )

    override fun execute(request: Request): Observable<OrdersModel> {
        /**
         * If either field is empty, no request is sent and subscribers get only onComplete.
         */
        if (request.customerInfo.isEmpty() || request.orderNumber.isEmpty()) {
            FirebaseCrashlytics.getInstance()
                .log("OrderGuestUseCase call customerInfo = ${request.customerInfo} orderNumber = ${request.orderNumber}")
            return Observable.empty()
        }
        // Retries on unknown host / HTTP 503, then falls back to the retry dialog
        return csApi.orderGuest(request)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
