/*
 * Fetches the server time once, retrying through the shared single-retry transformer that uses
 * ApiHandler. The response is mapped off the main thread, and any error is reported to the
 * handler. The result is delivered on the main thread.
 */
package com.rallemex.rallemex.network.usecases.common

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.ServerTimeModel

class ServerTimeUseCase constructor(private val csApi: ApiService,
                                    private val apiHandler: ApiHandler) : AbstractSubscriber<Unit, ServerTimeModel>() {
    @Suppress("UNCHECKED_CAST")
    override fun execute(request: Unit): Observable<ServerTimeModel> {
        // The final cast is unchecked. It relies on ResponseMapper producing a ServerTimeModel.
        return csApi.getServerTime()
                .compose(RetryUtils.singleRetryTransformer(apiHandler))
                .subscribeOn(Schedulers.io())
                .map(ResponseMapper(4))
                .doOnError(apiHandler::handleError)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable() as Observable<ServerTimeModel>
    }
}
