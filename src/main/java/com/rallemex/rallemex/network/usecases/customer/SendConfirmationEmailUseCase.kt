/*
 * Asks the server to send a customer confirmation email and returns its response as an RxJava
 * stream. The request is retried, unwrapped, error-handled and tied to the main loading state, all
 * through the shared ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class SendConfirmationEmailUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
): UseCase<Unit, SendConfirmationEmailResponse>() {

    /**
     * The request value is Unit, so every call starts the same parameterless request.
     */
    override fun execute(request: Unit): Observable<SendConfirmationEmailResponse> {
        // The retry sits directly on the raw call, so errors raised later by apiResult or
        // observableError are not retried. The loader comes after observeOn, so its work on
        // emissions runs on the main thread.
        return csApi.customerSendConfirmationEmail()
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .compose(observableError(apiHandler))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
