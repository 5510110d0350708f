/*
 * Asks the server for upload addresses for a request's files, uploads each file to its address in
 * order, and emits the uploaded paths on the main thread. execute builds the address request from
 * file names and hands the response to adapt, which chains the uploads and collects their paths.
 * Both stages pass through retryTransformer and report errors to apiHandler. loadingTransformer
 * wraps the whole chain so the handler hears loading start on subscription and finish on an item,
 * error, completion or disposal.
 */
package com.rallemex.rallemex.network.usecases.review

import com.rallemex.rallemex.network.model.UploadUrlsRequest
import app.model6.UploadUrlsResponse
import app.model6.UploadUrls
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.isRetryable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody.Companion.asRequestBody
import api.ApiService
import app.core.AbstractSubscriber

class ReviewFilePostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ReviewFilePostUseCase.Request, List<String>>() {

    override fun execute(request: Request): Observable<List<String>> {
        val fileNames = request.files.map {
            // Keeps only the text after the last slash, so "/data/x/photo.jpg" is sent as
            // "photo.jpg".
            it.absolutePath.split("/").last()
        }
        return csApi.getUploadUrls(UploadUrlsRequest(request.identifier, fileNames, request.type))
            .compose(retryTransformer(RETRY))
            .subscribeOn(Schedulers.io())
            .map {
                it.data
            }
            .doOnError(apiHandler::handleError)
            .flatMap { response -> adapt(this, request, response) }
            .map {
                it.toList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(loadingTransformer(LoadingState.Type.MAIN))
    }

    // Retries retryable errors a few times, then resets the count and waits for the handler's retry signal
    private fun <T> retryTransformer(retry: Boolean): ObservableTransformer<T, T> {
        // Each call to retryTransformer makes its own counter, which lives across every
        // resubscription of the stream it is composed into.
        var retryCount = 0
        return ObservableTransformer { observable ->
            observable.retryWhen { flow ->
                flow.flatMap<Any> { error ->
                    if (error.isRetryable()) {
                        // The counter is raised before the check, so with RETRY_COUNT 5 errors one
                        // to four resubscribe at once and the fifth goes to the handler's signal.
                        if (++retryCount < RETRY_COUNT && retry) {
                            Observable.timer(0, TimeUnit.MILLISECONDS)
                        } else {
                            val retrySignal = runCatching {
                                // The count is reset first so that, once the handler's signal
                                // resubscribes, four more immediate retries are allowed.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            Observable.fromPublisher(retrySignal)
                        }
                    } else {
                        // Errors that are not retryable end the stream at once.
                        Observable.error(error)
                    }
                }
            }
        }
    }

    /**
     * The finish hooks can fire more than once per subscription, for example on an item and then
     * on completion.
     */
    private fun <T> loadingTransformer(type: LoadingState.Type) = ObservableTransformer<T, T> { observable ->
        observable.doOnSubscribe { apiHandler.emitLoadingStarted(type) }
            .doOnNext { apiHandler.emitLoadingFinished(type) }
            .doOnError { apiHandler.emitLoadingFinished(type) }
            .doOnComplete { apiHandler.emitLoadingFinished(type) }
            .doOnDispose { apiHandler.emitLoadingFinished(type) }
    }


    companion object {
        val RETRY: Boolean = true
        const val RETRY_COUNT = 5

        /** Uploads [request]'s files to the addresses of [response], and answers their paths. */
        fun adapt(useCase: ReviewFilePostUseCase, request: Request, response: UploadUrlsResponse): Observable<ArrayList<String>> {
            return run {
                // Uploads the files one after another, each to the url at its own index
                Observable.concat(
                    response.uploadUrls?.mapIndexed { index, uploadUrls ->
                        useCase.csApi.uploadFile(uploadUrls.url, request.files[index].asRequestBody(null))
                            .map { uploadedFilePath(uploadUrls) }
                            .subscribeOn(Schedulers.io())
                    })
                    .collect({ arrayListOf<String>() }, { list: ArrayList<String>, filePath: String ->
                        list.add(filePath)
                    })
                    .toObservable()
                    .compose(useCase.retryTransformer(RETRY))
                    .doOnError(useCase.apiHandler::handleError)
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /** The path a file uploaded to [uploadUrls] is known by, the value each upload emits. */
        @JvmStatic
        fun uploadedFilePath(uploadUrls: UploadUrls): String = uploadUrls.filePath
    }

    /**
     * type defaults to 1 and is passed unchanged into the address request.
     */
    data class Request(
        val identifier: String,
        val files: List<File>,
        val type: Int = 1
    )
}
