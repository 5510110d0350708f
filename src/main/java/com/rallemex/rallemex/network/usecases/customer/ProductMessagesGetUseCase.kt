/*
 * Fetches one page of seller question messages from the API service and emits it as a Result,
 * running the request on the IO scheduler and delivering it on the Android main thread, with
 * ApiHandler supplying retry, error handling and a list loading state.
 */
package com.rallemex.rallemex.network.usecases.customer
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.ProductMessages
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductMessagesGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductMessagesGetUseCase.Request, ProductMessagesGetUseCase.Result>() {

    /**
     * The page number goes unchanged to getSellerQuestionMessages.
     */
    data class Request(
        val page: Int
    )

    data class Result(val result: ProductMessages)

    override fun execute(request: Request): Observable<Result> {
        /**
         * doOnError comes after observeOn, so handleError runs on the main thread; the loader
         * transformer is composed last, so it wraps the whole chain, retries included.
         */
        return csApi.getSellerQuestionMessages(request.page)
            .compose(observableRetry(apiHandler))
            .map(apiResult())
            .map(::Result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(observableLoader(apiHandler, LoadingState.Type.LIST))
    }
}
