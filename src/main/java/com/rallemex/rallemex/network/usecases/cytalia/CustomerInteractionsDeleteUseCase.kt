/*
 * Deletes a seller question interaction identified by a token. The request is retried with
 * exponential backoff through the ApiHandler, and the mapped response is wrapped in a Result. The
 * result is delivered on the main thread while the main loading state is shown.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.transformers.observableLoader
import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.CustomerInteractionsResponse
import app.apihandler.RetryUtils

class CustomerInteractionsDeleteUseCase(
    private val csApi: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<CustomerInteractionsDeleteUseCase.Request, CustomerInteractionsDeleteUseCase.Result>() {

    /**
     * The token is passed unchanged to deleteSellerQuestionInteraction.
     */
    data class Request(
        val sellerQuestionIdToken: String
    )

    data class Result(
        val response: CustomerInteractionsResponse
    )

    override fun execute(request: Request): Observable<Result> {
        /**
         * The retry transformer is applied directly to the API call, so each retry sends the
         * delete again. Mapping then runs only on the successful response. subscribeOn comes after
         * the maps but still moves the whole upstream subscription to the io scheduler.
         */
        return csApi.deleteSellerQuestionInteraction(request.sellerQuestionIdToken)
            .compose(
                RetryUtils.exponentialBackoffRetry(
                    apiHandler,
                    true
                )
            )
            .map(ResponseMapper())
            .map { Result(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Shows the main loading state while the request runs
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
