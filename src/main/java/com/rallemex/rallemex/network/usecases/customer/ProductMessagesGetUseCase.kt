package com.rallemex.rallemex.network.usecases.customer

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
     * page is passed unchanged to getSellerQuestionMessages.
     */
    data class Request(
        val page: Int
    )

    data class Result(val result: ProductMessages)

    override fun execute(request: Request): Observable<Result> {
        /**
         * Retrying wraps only the raw request, so errors raised by later steps are not retried.
         * handleError sits after observeOn, so it runs on the main thread.
         */
        return csApi.getSellerQuestionMessages(request.page)
            .retryWhenDefault(apiHandler)
            .mapNonErrorResponse()
            .map(::Result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .loadingWithType(apiHandler, LoadingState.Type.LIST)
    }
}
