/*
 * Loads the list of states from CSApi as KeyValue pairs, unwrapping the response with apiResult,
 * and delivers it on the main thread tracked by the MAIN loading state.
 */
package com.rallemex.rallemex.network.usecases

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

class StatesGetUseCase(private val csApi: CSApi,
                       private val apiHandler: ApiHandler
) : UseCase<Unit, List<KeyValue>>() {
    override fun execute(request: Unit): Observable<List<KeyValue>> {
        // doOnError follows both map steps, so apiHandler sees failures from the request and from
        // unwrapping; observeOn comes after it, so only the later steps run on the main thread.
        return csApi.statesGet()
            .compose(singleRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it.states }
            .doOnError(apiHandler::handleError)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
