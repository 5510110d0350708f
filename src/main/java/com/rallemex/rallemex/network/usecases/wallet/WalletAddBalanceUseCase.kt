/*
 * Adds money to a wallet by charging a credit card. execute copies the request's card fields into
 * a card model, wraps it with the amount into an add-balance request, and sends it through CSApi.
 * The result goes through observableRetry, is unwrapped by apiResult, and ends as a Response, so a
 * failure that outlasts the retries reaches subscribers as data. ApiHandler is told when loading
 * starts and finishes around the call.
 */
package com.rallemex.rallemex.network.usecases.wallet

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.CreditCardRequestModel
import com.seltavel.codex.models.WalletAddBalanceRequest
import com.seltavel.codex.models.WalletAddBalanceResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class WalletAddBalanceUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<WalletAddBalanceUseCase.Request, WalletAddBalanceUseCase.Response>() {

    data class Request(
        val amount: Double,
        val cardNumber: String,
        val cardMonth: String,
        val cardYear: String,
        val cardCvv: String,
        val selectedCardId: Int,
        val isRegisteredCard: Boolean,
    )

    /**
     * The pipeline sets data on success and error on failure, leaving the other null.
     */
    data class Response(
        val error: Throwable? = null,
        val data: WalletAddBalanceResponse? = null,
    )

    override fun execute(request: Request): Observable<Response> {
        /**
         * Card fields are passed on exactly as given, with no checks here.
         */
        val cardRequestModel = CreditCardRequestModel(
            request.cardNumber,
            month = request.cardMonth,
            year = request.cardYear,
            cvv = request.cardCvv,
            selectedCardId = request.selectedCardId
        )

        /**
         * wf (add the card) is always true, whether or not the card is already registered.
         */
        val addBalanceRequest = WalletAddBalanceRequest(
            amount = request.amount,
            creditCard = cardRequestModel,
            wf = true,
            isRegisterCard = request.isRegisteredCard
        )

        /**
         * onErrorReturn comes after the retry and mapping, so only failures left after retrying
         * become Response(error). The network work runs on the io scheduler, and results arrive on
         * the main thread.
         */
        return csApi.addBalanceToWallet(addBalanceRequest)
            .compose(observableRetry(autoRetryEnable = true, apiHandler = apiHandler))
            .map(apiResult())
            .map { Response(data = it) }
            .onErrorReturn { Response(error = it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted() }
            // A blocked customer keeps the loader visible
            .doOnNext { if (it.data?.isCustomerBlocked != true) apiHandler.emitLoadingFinished() }
            .doOnError { apiHandler.emitLoadingFinished() }
    }
}
