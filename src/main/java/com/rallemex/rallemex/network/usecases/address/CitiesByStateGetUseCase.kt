/*
 * Fetches the cities of one state, identified by an Int, as KeyValue pairs. The request runs on
 * the IO scheduler through singleRetry and apiResult, errors go to apiHandler, and results arrive
 * on the main thread with the MAIN loading state attached.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.singleRetry
import com.rallemex.data.models.KeyValue

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

class CitiesByStateGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<Int, List<KeyValue>>() {

    override fun execute(request: Int): Observable<List<KeyValue>> {
        // observeOn comes before observableLoader, so the loader transformer sees emissions on the
        // main thread.
        return csApi.citiesByStateGet(request)
            .compose(singleRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map {
                // Only the cities list reaches subscribers.
                it.cities
            }
            .doOnError(apiHandler::handleError)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))

    }
}
