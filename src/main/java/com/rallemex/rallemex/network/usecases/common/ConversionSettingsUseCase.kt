/*
 * Fetches the common conversion settings from CSApi and unwraps the response into a
 * ConversionSettingsViewModel. Retries and error reporting go through the shared ApiHandler, and
 * the result is emitted on the main thread.
 */
package com.rallemex.rallemex.network.usecases.common

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ConversionSettingsViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

class ConversionSettingsUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<Unit, ConversionSettingsViewModel>() {

    override fun execute(request: Unit): Observable<ConversionSettingsViewModel> {
        // Retry is composed onto the raw request, so each retry resubscribes to the API call. The
        // doOnError step only reports the error to apiHandler, and the error still reaches
        // subscribers.
        return csApi.commonConversionSettings()
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
