/*
 * Sends a report request through the API service and emits the unwrapped response payload, with
 * the shared ApiHandler supplying retries, the loading indicator and error handling. The Request
 * type carries a numeric type and a token, and the Response type carries only a success flag.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.retryTransformer
import com.rallemex.corev2.transformers.observableLoader
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import usecase.ObservableUseCase

class ReportContentOrUserUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : ObservableUseCase<ReportContentOrUserUseCase.Request, ReportContentOrUserUseCase.Response>() {

    // Retries the call, shows the main loading state while it runs and passes errors to the handler
    override fun execute(request: Request): Observable<Response> {
        // Retry is composed directly on the raw call, so each retry re-subscribes to the network
        // request. The later observeOn makes the loader and the error callback run on the main
        // thread.
        return csApi.reportContentOrUser(request)
            .compose(retryTransformer<ApiResponse<Response>>(apiHandler))
            .map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader<Response>(apiHandler, LoadingState.Type.MAIN))
            .doOnError(apiHandler::handleError)
    }

    data class Request(
        @Json(name = "type")
        val type: Int,
        @Json(name = "sellerQuestionIdToken")
        val sellerQuestionIdToken: String
    )

    /**
     * A Kotlin call that omits success gets false.
     */
    data class Response(
        @Json(name = "success")
        val success: Boolean = false
    )
}
