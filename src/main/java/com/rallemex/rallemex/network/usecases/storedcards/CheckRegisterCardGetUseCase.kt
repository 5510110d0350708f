/*
 * Asks the API service whether a card is registered for a given order token and external payment
 * identifier, and returns the mapped response as an Observable. buildObservable delegates to
 * execute, so both give the same stream. Each subscription makes a new call. Errors reach the
 * ApiHandler, and results arrive on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CheckRegisterCardResponse
import mapper.ResponseMapper
import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckRegisterCardGetUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    AbstractSubscriber<CheckRegisterCardGetUseCase.Request, CheckRegisterCardResponse>() {
    public override fun buildObservable(request: Request): Observable<CheckRegisterCardResponse> {
        return execute(request)
    }

    override fun execute(request: Request): Observable<CheckRegisterCardResponse> {
        // The same LIST type goes to every start and finish event, so this call only toggles the
        // list indicator.
        val type = LoadingState.Type.LIST
        // Retry is composed before the error handler, so handleError only sees errors that remain
        // after retrying. doOnError does not swallow them, and they still reach the subscriber.
        return csApi.checkRegisterCard(request.orderToken, request.externalPaymentIdentifier)
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .doOnError { e -> apiHandler.handleError(e) }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable().compose(ObservableTransformer<CheckRegisterCardResponse, CheckRegisterCardResponse> { observable ->
                // Shows the loading state on subscribe and hides it on the first item, an error or termination.
                observable.doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                    .doOnNext { apiHandler.emitLoadingFinished(type) }
                    .doOnError { apiHandler.emitLoadingFinished(type) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                    .doOnDispose { apiHandler.emitLoadingFinished(type) }
            })
    }

    /**
     * Both values are passed unchanged, in this order, to checkRegisterCard.
     */
    data class Request(val orderToken: String, val externalPaymentIdentifier: String)
}
