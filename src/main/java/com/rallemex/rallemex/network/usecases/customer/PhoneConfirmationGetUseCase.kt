/*
 * Sends a phone confirmation request for a phone number and verify type and returns the unwrapped
 * response as an Observable. The call is wrapped with ApiHandler's loading indicator and retry
 * handling, subscribed on an IO thread and observed on the main thread. Any failure that
 * ApiHandler can parse is posted as an error tagged with ERROR_TYPE.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.PhoneConfirmationGetRequest
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.VerifyType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

class PhoneConfirmationGetUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) : UseCase<PhoneConfirmationGetUseCase.Request, SendConfirmationEmailResponse>() {

    companion object {
        /**
         * Derived from the class object's hash, so the value stays fixed for the life of the
         * process and lets error listeners recognise errors from this use case.
         */
        val ERROR_TYPE = PhoneConfirmationGetUseCase::class.java.hashCode()
    }

    data class Request(val phone: String, val type: VerifyType)

    // Shows the error dialog tagged with this use case's error type.
    private fun handleError(errorThrowable: Throwable) {
        /**
         * A null result from parseError (no HTTP error) shows no dialog.
         */
        apiHandler.parseError(errorThrowable)?.let { e ->
            apiHandler.postError(e.copy(ERROR_TYPE))

        }
    }

    override fun execute(request: Request): Observable<SendConfirmationEmailResponse> {

        // Because observeOn comes before doOnError, handleError runs on the main thread, while
        // subscribeOn starts the request on the IO scheduler. The enum's code, not the enum
        // itself, goes into the request body.
        return csApi.phoneConfirmationSendPost(PhoneConfirmationGetRequest(request.phone, request.type.code)).map(apiResult())
                .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
                .compose(observableRetry(apiHandler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(::handleError)
    }
}
