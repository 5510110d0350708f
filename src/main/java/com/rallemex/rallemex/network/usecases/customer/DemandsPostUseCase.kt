package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.DemandsPostResponse
import app.apihandler.withLoadingState
import app.apihandler.withRetry
import com.rallemex.rallemex.network.usecases.products.segment.ifEmptyGetNull
import com.rallemex.rallemex.network.model.IssueDemandRequest
import com.seltavel.codex.models.UploadUrlsRequest
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Posts a customer demand for an issue, uploading any attached files before the demand itself.
 */
class DemandsPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val commonUploadUrlsUseCase: CommonUploadUrlsUseCase,
) : AbstractSubscriber<DemandsPostUseCase.Request, DemandsPostUseCase.Result>() {

    data class Request(
        val issueId: Int,
        val message: String?,
        val customerIdHashed: String?,
        val files: List<File>?
    )

    data class Result(val response: DemandsPostResponse)

    /**
     * Results are delivered on the main thread, and every error is passed to
     * apiHandler.handleError before it reaches the subscriber.
     */
    override fun execute(request: Request): Observable<Result> {
        // Attached files are uploaded first; the demand is then posted with their URLs.
        return (if (!request.files.isNullOrEmpty()) {
            // Runs only when files is non-null and non-empty. The URLs it emits become the
            // demand's files.
            commonUploadUrlsUseCase.execute(
                CommonUploadUrlsUseCase.Request(
                    null,
                    request.files,
                    UploadUrlsRequest.Types.Demands
                )
            )
        } else {
            // Emitting an empty list lets the no-file case go through the same flatMap. That list
            // becomes a null files value.
            Observable.just(emptyList<String>())
        }).flatMap({ uploadUrls -> issueDemandObservable(this, request, uploadUrls) }, Int.MAX_VALUE)
            .withRetry(apiHandler)
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .map { Result(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { t -> apiHandler.handleError(t) }
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
    }

    companion object {
        /** Posts the demand of [request] with the uploaded files' [uploadUrls] (none: no files). */
        fun issueDemandObservable(useCase: DemandsPostUseCase, request: Request, uploadUrls: List<String>) =
            useCase.csApi.createIssueDemand(
                IssueDemandRequest(
                    issueId = request.issueId,
                    message = request.message.ifEmptyGetNull(),
                    customerIdHashed = request.customerIdHashed.ifEmptyGetNull(),
                    files = uploadUrls.takeIf { it.isNotEmpty() }
                )
            ).withRetry(useCase.apiHandler)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }
}
