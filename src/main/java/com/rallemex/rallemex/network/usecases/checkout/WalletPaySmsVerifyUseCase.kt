package com.rallemex.rallemex.network.usecases.checkout
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.PayRequestModel
import app.model6.PaySmsVerifyRequest
import com.seltavel.codex.models.WalletPaySmsVerifyResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * WalletPaySmsVerifyUseCase - Verifies the SMS code for wallet payment
 *
 * - Sends the SMS code together with the payment request
 * - Provides WalletPaySmsVerifyResponse wrapped in a Result
 * - Shows the main loading state and hands errors to the ApiHandler
 */
class WalletPaySmsVerifyUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<WalletPaySmsVerifyUseCase.Request, WalletPaySmsVerifyUseCase.Result>() {

    /**
     * Request model for SMS verification
     * @param code SMS verification code
     * @param externalPaymentIdentifier External payment identifier
     * @param payRequest Wallet payment request
     */
    data class Request(
        val code: String,
        val externalPaymentIdentifier: String,
        val payRequest: PayRequestModel
    )

    /**
     * Result wrapper for the verification response
     */
    data class Result(
        val response: WalletPaySmsVerifyResponse
    )

    /**
     * Order matters here: observeOn(main) comes before the loading transformer and doOnError, so
     * both receive results and errors on the main thread. Moving observeOn below them would run
     * them on the io thread instead.
     */
    override fun execute(request: Request): Observable<Result> {
        /**
         * Nothing is sent until the returned Observable is subscribed. Any retry from
         * the retry transformer re-runs only the verifyPaySms call, because the transformer sits
         * before the mapping steps.
         */
        val verifyRequest = PaySmsVerifyRequest(
            code = request.code,
            externalPaymentIdetifier = request.externalPaymentIdentifier,
            payRequest = request.payRequest
        )

        // Retry handling, response unwrapping, threading and main loading state
        return csApi.verifyPaySms(verifyRequest)
            .compose(observableRetry<ApiResponse<WalletPaySmsVerifyResponse>>(apiHandler))
            .map(ResponseMapper<WalletPaySmsVerifyResponse>())
            .map { response -> Result(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
            .doOnError { error -> apiHandler.handleError(error) }
    }
}
