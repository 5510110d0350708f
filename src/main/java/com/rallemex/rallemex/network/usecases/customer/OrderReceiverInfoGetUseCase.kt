/*
 * Fetches an order's receiver info from CSApi as an Observable, then passes the stream through
 * ApiHandler transformers and moves it from the IO scheduler to the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.customer

import android.os.Parcelable
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.OrderReceiverInfoResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import unnamed.UseCase

class OrderReceiverInfoGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<OrderReceiverInfoGetUseCase.Request, OrderReceiverInfoResponse>() {

    /**
     * Parcelable so the request can travel in a Bundle; a null orderProductToken is passed to the
     * API unchanged.
     */
    @Parcelize
    data class Request(
        val orderToken: String,
        val customerToken: String,
        val orderProductToken: String?,
    ) : Parcelable

    /**
     * Executes the use case.
     */
    override fun execute(request: Request): Observable<OrderReceiverInfoResponse> {
        // Retry is composed before the apiResult map, so it wraps only the raw call; mapping and
        // error handling run on the IO thread, while the loader is composed after observeOn and so
        // runs downstream of the main-thread switch.
        return csApi
            .orderReceiverInfoGet(
                orderToken = request.orderToken,
                customerToken = request.customerToken,
                orderProductToken = request.orderProductToken
            )
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .compose(observableError(apiHandler = apiHandler))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                observableLoader(
                    apiHandler = apiHandler,
                    type = LoadingState.Type.MAIN
                )
            )
    }
}
