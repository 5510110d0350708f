/*
 * Sends an address-verify request through CSApi and exposes the result as an Observable that emits
 * on the main thread. Errors are reported to the shared ApiHandler, and the MAIN loading state is
 * tied to the call through that same handler.
 */
package com.rallemex.rallemex.network.usecases.address

import androidx.annotation.Keep
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.AddressVerifyRequest
import com.seltavel.codex.models.SearchAddressVerifyResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class SearchAddressVerifyUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<AddressVerifyRequest, SearchAddressVerifyResponse>() {
    @Keep
    data class Request(
        val suggest: String
    )

    override fun execute(request: AddressVerifyRequest): Observable<SearchAddressVerifyResponse> {
        /**
         * Order matters here: apiResult and handleError run before observeOn, so unwrapping and
         * error reporting happen before the switch to the main thread, while observableLoader is
         * composed last so it wraps the entire chain.
         */
        return csApi.searchAddressVerifyPost(request)
            .compose(observableRetry(autoRetryEnable = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, type = LoadingState.Type.MAIN))
    }
}
