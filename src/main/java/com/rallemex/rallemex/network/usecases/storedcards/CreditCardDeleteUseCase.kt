/*
 * Deletes a stored credit card by its numeric id through the API service and returns the mapped
 * message response as an Observable. buildObservable delegates to execute. The call and mapping
 * run on the io scheduler, and errors go to the ApiHandler. Delivery happens on the main thread,
 * and the MAIN loading state is cleared however the stream ends.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CreditCardMessageResponse
import mapper.ResponseMapper
import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreditCardDeleteUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    AbstractSubscriber<CreditCardDeleteUseCase.Request, CreditCardMessageResponse>() {
    public override fun buildObservable(request: Request): Observable<CreditCardMessageResponse> {
        return execute(request)
    }

    override fun execute(request: Request): Observable<CreditCardMessageResponse> {
        // MAIN rather than LIST is used, so deletion drives the main loading indicator for both
        // start and finish.
        val type = LoadingState.Type.MAIN
        // Nothing is sent until subscription. Each subscriber triggers its own delete request, and
        // the retry transformer can issue it again.
        return csApi.deleteIyzicoCreditCard(request.id)
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .doOnError { e -> apiHandler.handleError(e) }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable().compose(ObservableTransformer<CreditCardMessageResponse, CreditCardMessageResponse> { observable ->
                // Shows the loading state on subscribe and hides it on the first item, an error or termination.
                observable.doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                    .doOnNext { apiHandler.emitLoadingFinished(type) }
                    .doOnError { apiHandler.emitLoadingFinished(type) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                    .doOnDispose { apiHandler.emitLoadingFinished(type) }
            })
    }

    /**
     * The id is forwarded as is. The request does no range or sign check.
     */
    data class Request(val id: Int)
}
