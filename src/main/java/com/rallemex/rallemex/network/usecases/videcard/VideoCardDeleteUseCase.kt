/*
 * Deletes the AR message tied to an order product token through CSApi and emits a Response. The
 * call runs on the IO scheduler and passes through an error transformer, then a loading
 * transformer, both bound to the shared ApiHandler. apiResult() then maps the result, and it is
 * observed on the main thread.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import unnamed.UseCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoCardDeleteUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
    UseCase<VideoCardDeleteUseCase.Request, VideoCardDeleteUseCase.Response>() {

    override fun execute(request: Request): Observable<Response> {
        // Both transformers are composed before map(apiResult()), so they wrap the raw API stream
        // rather than the mapped Response.
        return csApi.deleteArMessage(orderProductToken = request.orderProductToken)
            .subscribeOn(Schedulers.io())
            .compose(
                observableError(
                    apiHandler = apiHandler,
                    requiredBack = false,
                    overrideType = null,
                    key = ""
                )
            )
            .compose(
                observableLoader(
                    apiHandler = apiHandler,
                    type = LoadingState.Type.MAIN
                )
            )
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
    }

    data class Request(val orderProductToken: String)

    /**
     * map(apiResult()) must produce this type, since execute returns Observable<Response>.
     */
    data class Response(val success: Boolean, val message: String)
}
