/*
 * Loads the wallet as an Observable: execute hands off to fetchWallet, which chains the API call,
 * a retry step tied to the handler, response mapping and the handler's error and loading hooks.
 */
package com.rallemex.rallemex.network.usecases.wallet

import api.ApiService
import app.apihandler.retryWithBackoff
import app.apihandler.withDefaultLoading
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class WalletGetUseCase constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, WalletResponse>() {
    override fun execute(request: Unit): Observable<WalletResponse> = fetchWallet(request)

    /**
     * Step order matters: map sits before observeOn, so it runs on the io thread, while doOnError
     * reports failures on the main thread.
     */
    fun fetchWallet(
        request: Unit,
    ): Observable<WalletResponse> = csApi.getWallet()
        .retryWithBackoff(apiHandler = apiHandler)
        .subscribeOn(Schedulers.io())
        .map(ResponseMapper(4))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(apiHandler::handleError)
        .withDefaultLoading(apiHandler)
}
