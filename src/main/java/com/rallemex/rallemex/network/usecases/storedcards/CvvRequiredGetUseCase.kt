/*
 * Asks the API whether a CVV is needed for a card BIN, using the wallet endpoint when the request
 * says so and the regular endpoint otherwise. The call goes through RetryUtils' single-retry
 * transformer, runs on the IO scheduler and is mapped by ResponseMapper. Errors are reported to
 * the handler, and the result is delivered on the main thread as an Observable.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.CvvRequiredResponse
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class CvvRequiredGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CvvRequiredGetUseCase.Request, CvvRequiredResponse>() {

    /**
     * isFromWallet defaults to false, so callers that leave it out get the regular endpoint.
     */
    data class Request(
        val cardBin: String,
        val isFromWallet: Boolean = false
    )

    override fun execute(
        request: Request
    ): Observable<CvvRequiredResponse> {
        val cardBin = request.cardBin
        val isFromWallet = request.isFromWallet
        return when {
            isFromWallet -> csApi.getWalletCvvRequired(cardBin)
            else -> csApi.getCvvRequired(cardBin)
        }
            .compose(RetryUtils.singleRetryTransformer<ApiResponse<CvvRequiredResponse>>(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}
