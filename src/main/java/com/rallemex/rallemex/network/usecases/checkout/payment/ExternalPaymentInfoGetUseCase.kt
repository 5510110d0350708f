/*
 * Fetches the external payment info for one order token from CSApi, subscribing on the IO
 * scheduler and passing the reply through apiHandler's retry transformer and apiResult mapping.
 * Any error that reaches the end of the chain is first handed to apiHandler.handleError and then
 * still delivered to the subscriber.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ExternalPaymentInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ExternalPaymentInfoGetUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler): UseCase<ExternalPaymentInfoGetUseCase.Request, ExternalPaymentInfo>() {

    override fun execute(request: Request): Observable<ExternalPaymentInfo> {
        return csApi.externalPaymentInfoGet(request.orderToken)
            .subscribeOn(Schedulers.io())
            .compose(observableRetry(apiHandler))
            .map(apiResult())
            .doOnError { error -> apiHandler.handleError(error) }
    }

    /**
     * Holds only the order token, which is passed unchanged to externalPaymentInfoGet.
     */
    data class Request(val orderToken:String)
}
