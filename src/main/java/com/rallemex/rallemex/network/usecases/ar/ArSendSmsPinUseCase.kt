/*
 * Posts the request through csApi.arSendSmsPinPost and returns an Observable of
 * ReceiverArMessageModel, with each stage using the shared apiHandler.
 */
package com.rallemex.rallemex.network.usecases.ar

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ArSendSmsPinRequest
import com.seltavel.codex.models.ReceiverArMessageModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ArSendSmsPinUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<ArSendSmsPinRequest, ReceiverArMessageModel>() {
    override fun execute(request: ArSendSmsPinRequest): Observable<ReceiverArMessageModel> {
        // The retry transformer wraps the raw post before apiResult maps it.
        // subscribeOn(Schedulers.io()) moves the post to the io scheduler from any position in the
        // chain. observeOn(mainThread) affects only later stages, so the loader and error
        // transformers emit on the main thread.
        return csApi.arSendSmsPinPost(request)
            .compose(observableRetry(apiHandler = apiHandler, autoRetryEnable = true))
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
            .compose(observableError(apiHandler = apiHandler))
    }
}
