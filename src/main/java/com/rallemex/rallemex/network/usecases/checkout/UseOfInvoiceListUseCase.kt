/*
 * Fetches the use-of-invoice options for checkout as a list of KeyValue pairs. The raw API call is
 * retried, subscribed on the IO scheduler and unwrapped from its ApiResponse envelope, and any
 * error is passed to the ApiHandler before results move to the main thread under a MAIN loading
 * state.
 */
package com.rallemex.rallemex.network.usecases.checkout

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.rallemex.data.models.KeyValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class UseOfInvoiceListUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) : UseCase<UseOfInvoiceListUseCase.Request, List<KeyValue>>() {

    /**
     * Shape expected inside the ApiResponse envelope; only its list is emitted.
     */
    data class Response(val useOfInvoiceList: List<KeyValue>)

    /**
     * Carries no fields, so execute ignores its argument.
     */
    class Request

    override fun execute(request: Request): Observable<List<KeyValue>> {

        // The retry transformer is composed before the mapping steps, so it sees only the raw
        // call, and the loader is composed last, after observeOn, so it wraps the whole chain.
        return csApi.useOfInvoiceListGet()
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult<ApiResponse<Response>, Response>())
            .map { it.useOfInvoiceList }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }
}
