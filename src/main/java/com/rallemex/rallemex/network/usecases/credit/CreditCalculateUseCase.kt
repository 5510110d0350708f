package com.rallemex.rallemex.network.usecases.credit

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import api.ApiService
import app.apihandler.handleLoadingState
import app.apihandler.retryWithBackoff
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.CreditCalculateResponse

class CreditCalculateUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    AbstractSubscriber<CreditCalculateUseCase.Request, CreditCalculateResponse>() {

    data class Request(val type: Int, val amount: Int, val monthCount: Int)

    /** The inputs as the credit form sends them: the amount, the installment count and the credit type's key. */
    data class Params(val amount: Int, val count: Int, val rate: Int)

    /** Calculates for [params], as the request of the same type, amount and installment count. */
    fun execute(params: Params, data: Consumer<in CreditCalculateResponse>): Disposable =
        execute(Request(params.rate, params.amount, params.count), data)

    override fun executeRequest(request: Request): Observable<CreditCalculateResponse> {
        /**
         * Retries cover only the API call, so mapping and error handling see the outcome after
         * retries end, and errors reach handleError on the main thread.
         */
        return csApi.calculateCredits(request.type, request.amount, request.monthCount)
            .retryWithBackoff(apiHandler, true)
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<CreditCalculateResponse>())
            .map { response ->
                // Every credit gets the requested type; the first one is marked as the best offer
                response.copy(credits = response.credits?.mapIndexed { index, credit ->
                    credit.apply {
                        // Null credits stay null; an empty list means no credit is marked as the
                        // best offer.
                        this.type = request.type
                        this.isBestOffer = index == 0
                    }
                })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .handleLoadingState(apiHandler, LoadingState.Type.MAIN)
    }
}
