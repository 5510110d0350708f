/*
 * Checks an email address through CSApi and emits the response as an Observable, with retry,
 * result mapping, error reporting and loading-state handling all routed through the shared
 * ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.CheckEmailResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import usecase.UseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckEmailUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) : UseCase<String, CheckEmailResponse?>() {

    /**
     * The request string is passed unchanged to checkEmailGet as the email to check.
     */
    override fun execute(request: String): Observable<CheckEmailResponse?> {
        // Retry is composed before the map, so it acts on the raw call. The network work runs on
        // the io scheduler and downstream steps run on the main thread. The loader is composed
        // last, so it sees the whole upstream chain, errors included.
        return csApi.checkEmailGet(request)
                .toObservable()
                .compose(observableRetry(apiHandler, autoRetryEnable = true))
                .map(apiResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { apiHandler.handleError(it) }
                .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
