/*
 * Loads the city list as key-value pairs. It takes no input, retries once through the ApiHandler,
 * unwraps the response and handles results on the main thread while the main loading state is
 * shown.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.transformers.observableLoader
import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.KeyValue
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.apihandler.RetryUtils

public class CitiesGetUseCase public constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<Unit, List<KeyValue>>() {

    override fun execute(request: Unit): Observable<List<KeyValue>> {
        // The order of steps matters. ResponseMapper unwraps the response before the cities field
        // is read. doOnError sits before observeOn, so apiHandler.handleError sees the failure
        // before the thread switch, and the error still reaches the subscriber. subscribeOn
        // applies to the whole upstream chain, including the request and the retry.
        return csApi.getCities()
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .map { it.cities }
            .doOnError(apiHandler::handleError)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            // Shows the main loading state while the request runs
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
