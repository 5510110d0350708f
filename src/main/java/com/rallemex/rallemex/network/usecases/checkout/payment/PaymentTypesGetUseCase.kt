/*
 * Fetches the payment types from the API as an Observable that goes through withRetry with the api
 * handler, runs on the io scheduler, unwraps the response data down to its paymentTypes list,
 * reports errors to the handler, delivers on the main thread and is wrapped in the main loading
 * state.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import api.ApiService
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.withRetry
import app.apihandler.withLoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.PaymentTypes
import usecase.BaseUseCase

/**
 * The class keeps no state beyond its two constructor collaborators.
 */
class PaymentTypesGetUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    BaseUseCase<PaymentTypesGetUseCase.Request, List<PaymentTypeItem>>() {

    /**
     * Request has no fields, so every call to execute makes the same API request.
     */
    class Request

    /**
     * doOnError sits after withRetry, so handleError sees only errors that operator
     * lets through, and runs before observeOn switches delivery to the main thread.
     */
    override fun execute(request: Request): Observable<List<PaymentTypeItem>> = csApi.getPaymentTypes()
        .withRetry(apiHandler)
        .subscribeOn(Schedulers.io())
        .map { response -> response.data }
        .map { items: PaymentTypes -> items.paymentTypes }
        .doOnError { throwable ->
            apiHandler.handleError(throwable)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .withLoadingState(apiHandler, LoadingState.Type.MAIN)

}
