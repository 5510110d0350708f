/*
 * Uploads a batch of local files by first asking the API for one upload target per file name, then
 * PUTting each file to its target and emitting the list of resulting URLs. execute chains the
 * private helpers in order: request, retry, map, pair files with targets, upload, collect. Network
 * retries, error reporting and the MAIN loading indicator all go through the shared ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.common

import java.util.concurrent.TimeUnit

import api.ApiService
import com.seltavel.codex.models.UploadUrlsRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.HeadersKeyValue
import app.model6.UploadUrls
import app.model6.UploadUrlsResponse
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class CommonUploadUrlsUseCase(private val csApi : ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<CommonUploadUrlsUseCase.Request, List<String>>() {
    /**
     * The list is emitted only after every PUT completes; because flatMap merges the uploads, its
     * order follows completion rather than the order of files.
     */
    override fun execute(request: Request): Observable<List<String>>
            = requestUrls(request)
            .retryOnNetworkError()
            .response()
            .flatMapIterable { response -> request.fetchUrls(response as UploadUrlsResponse) }
            .flatMap(::putImageUpload)
            .toList()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onError()
            .finish()

    data class Request constructor(
            val identifier: String?,
            val files: List<File>,
            val type: UploadUrlsRequest.Types)

    private fun requestUrls(rq: Request) = csApi.requestUploadUrls(rq.toRequest())

    /**
     * Only file names are sent to ask for upload targets; file contents travel later in
     * putImageUpload.
     */
    private fun Request.toRequest() = UploadUrlsRequest(identifier, files.map { cs -> cs.name }, type.rawValue)

    private fun Observable<ApiResponse<UploadUrlsResponse>>.response() = map(ResponseMapper(4))

    private fun Observable<ApiResponse<UploadUrlsResponse>>.retryOnNetworkError(): Observable<ApiResponse<UploadUrlsResponse>> {
        var retryCount = 0
        // retryCount is created once per execute call and shared by every resubscription, so the
        // limit counts errors across the whole retry sequence.
        return retryWhen { errors ->
            errors.flatMap<Any> { error ->
                if (error.isRetryableError()) {
                    // Network errors are retried a few times, then the handler's signal decides the next attempt
                    if (++retryCount < 5) {
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    } else {
                        // If getDebouncedRetry throws, the original error is rethrown through
                        // Flowable.error, ending the stream.
                        val flowable = runCatching {
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(error))
                        Observable.fromPublisher(flowable)
                    }
                } else {
                    Observable.error(error)
                }
            }
        }
    }

    private fun Observable<List<String>>.onError() = doOnError {
        cs -> apiHandler.handleError(cs, false, customErrorMessageType = null) }

    /**
     * zip stops at the shorter list, so extra files or extra targets are dropped; a null
     * uploadUrls gives an empty list and no uploads.
     */
    private fun Request.fetchUrls(rq : UploadUrlsResponse) = files.zip(rq.uploadUrls.orEmpty())

    /**
     * The file is PUT to uploadUrl with no media type, but the value emitted is the separate url
     * field of the same entry.
     */
    private fun putImageUpload(pair : Pair<File, UploadUrls>): Observable<String> = csApi.putToUrlWithHeaders(pair.second.uploadUrl, pair.second.headers?.transform(), pair.first.asRequestBody(null)).map { pair.second.url }

    /**
     * emitLoadingFinished can fire more than once per run, for example on onNext and again on
     * termination, or on both onError and terminate.
     */
    private fun Observable<List<String>>.finish(): Observable<List<String>> {
        val type = LoadingState.Type.MAIN
        return doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
    }

    /**
     * With duplicate header keys, the last value wins.
     */
    private fun List<HeadersKeyValue>.transform() = associate { kv -> kv.key to kv.value }
}
