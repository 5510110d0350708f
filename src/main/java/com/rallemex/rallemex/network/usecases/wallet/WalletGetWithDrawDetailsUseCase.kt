/*
 * Fetches withdrawal details for a WithDrawRequest as an Observable, with execute handing off to
 * fetchWithDrawDetails; the chain follows the wallet fetch but adds no loading wrapper.
 */
package com.rallemex.rallemex.network.usecases.wallet

import api.ApiService
import app.apihandler.retryWithBackoff
import app.core.AbstractSubscriber
import app.model6.WithDrawDetailsResponse
import app.model6.WithDrawRequest
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class WalletGetWithDrawDetailsUseCase constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<WithDrawRequest, WithDrawDetailsResponse>() {
    override fun execute(request: WithDrawRequest): Observable<WithDrawDetailsResponse> =
        fetchWithDrawDetails(request)

    /**
     * The request goes straight to getWithdrawDetails; mapping runs on the io thread before
     * observeOn, and errors reach apiHandler.handleError on the main thread before the subscriber
     * sees them.
     */
    fun fetchWithDrawDetails(
        request: WithDrawRequest
    ): Observable<WithDrawDetailsResponse> = csApi.getWithdrawDetails(request)
        .retryWithBackoff(apiHandler = apiHandler)
        .subscribeOn(Schedulers.io())
        .map(ResponseMapper(4))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(apiHandler::handleError)
}
