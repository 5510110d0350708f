/*
 * Fetches the sending reasons from CSApi as an Observable of SendingReasons. Retry, loading-state
 * handling and error reporting all go through the one shared ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.checkout

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.SendingReasons
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class SendingReasonGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<SendingReasonGetUseCase.Request, SendingReasons>() {

    /**
     * Carries no fields, so callers pass an empty instance.
     */
    class Request

    override fun execute(request: Request): Observable<SendingReasons> {
        // The call and the apiResult mapping run on the IO scheduler. Everything after observeOn,
        // including error handling and the loader, runs on the main thread.
        return csApi.sendingReasonGet()
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // The error is only observed here, so it still reaches subscribers.
                apiHandler.handleError(it)
            }
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }
}
