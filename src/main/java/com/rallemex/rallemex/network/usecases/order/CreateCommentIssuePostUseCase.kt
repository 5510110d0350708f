/*
 * Wraps the caller's Request in a CreateCommentIssueRequest and posts it through csApi. The
 * request is retried on connection errors and converted with apiResult, and failures go to
 * apiHandler. Results arrive on the main thread while the MAIN loader is shown.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.CreateCommentIssueRequest
import com.seltavel.codex.models.CreateCommentIssueResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class CreateCommentIssuePostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<CreateCommentIssuePostUseCase.Request, CreateCommentIssueResponse>() {

    data class Request(
        val isCreateIssue: Boolean,
        val orderProductCodeEncrypted: String,
        val comment: String
    )

    override fun execute(request: Request): Observable<CreateCommentIssueResponse> {
        val requestObject = CreateCommentIssueRequest(
            request.isCreateIssue,
            request.orderProductCodeEncrypted,
            request.comment
        )

        /**
         * This is passed by value as the starting count, and the transformer then increments its
         * own copy.
         */
        var retryCount = 0
        /**
         * Retry is composed first, so only the network call is resubscribed and apiResult failures
         * are not retried. The loader is composed last, so it spans the whole chain from
         * subscription.
         */
        return csApi.createCommentIssuePost(requestObject)
            .compose(ObservableRetryTransformer(retryCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ObservableLoaderTransformer<CreateCommentIssueResponse>(apiHandler, LoadingState.Type.MAIN))
    }

}
