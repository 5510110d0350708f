/*
 * Loads general settings from ApiService and emits them as a GeneralSettingsModel built by
 * ResponseMapper. The request is wrapped by withRetry, subscribed and mapped on the io scheduler,
 * then moved to the Android main thread, so apiHandler.handleError runs there.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.apihandler.withLoadingState
import app.apihandler.withRetry
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.GeneralSettingsModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GeneralSettingsUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    AbstractSubscriber<Unit, GeneralSettingsModel>() {

    override fun execute(request: Unit): Observable<GeneralSettingsModel> {
        // withLoadingState comes last, so it wraps the whole chain, including errors, and uses the
        // MAIN loading type.
        return csApi.getGeneralSettings()
            .withRetry(
                apiHandler = apiHandler,
                enableDebounce = true
            )
            .subscribeOn(Schedulers.io())
            .map(
                ResponseMapper<GeneralSettingsModel>()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError({ apiHandler.handleError(it) })
            .withLoadingState(
                apiHandler = apiHandler,
                loadingType = LoadingState.Type.MAIN
            )
    }
}
