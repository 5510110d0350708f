/*
 * Uploads a file as a multipart request to the URL in the request's upload detail, with path, name
 * and bucketType form fields. The call runs on the io scheduler, is retried by RetryTransformer,
 * is mapped by ResponseMapper and is delivered on the Android main thread. Errors go to the
 * ApiHandler. LoadingTransformer makes the handler emit loading started on subscribe and loading
 * finished on an item, an error or completion.
 */
package com.rallemex.rallemex.network.usecases.valletix

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.ValleTixUploadResponse
import app.model6.ImageUploadDetail
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CustomerComplaintUploadUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CustomerComplaintUploadUseCase.Request, ValleTixUploadResponse>() {

    data class Request(
        val file: File,
        val upload: ImageUploadDetail,
        val orderProductId: Int,
        val mPartFile: MultipartBody.Part
    )

    /**
     * This map is shared by all calls. buildParams clears it on each build and returns a toMap
     * copy, so a map already handed out does not change when a later call refills the cache.
     */
    private val paramCache = HashMap<String, RequestBody>()

    private fun buildParams(request: Request): Map<String, RequestBody> {
        paramCache.clear()
        paramCache["path"] = request.upload.imageFolder.toRequestBody()
        /**
         * For example, orderProductId 42 and file a.jpg give the name 42/a.jpg.
         */
        paramCache["name"] = "${request.orderProductId}/${request.file.name}".toRequestBody()
        paramCache["bucketType"] = "${request.upload.bucket}".toRequestBody()
        return paramCache.toMap()
    }

    /**
     * Every form field is sent with the multipart/form-data media type.
     */
    private fun String.toRequestBody(): RequestBody =
        toRequestBody("multipart/form-data".toMediaTypeOrNull())

    /**
     * Delegates to execute, so both entry points build the same chain.
     */
    override fun buildObservable(params: Request): Observable<ValleTixUploadResponse> {
        return execute(params)
    }

    /**
     * Retry wraps the raw ApiResponse stream, so each retry subscribes to uploadMultipart again.
     * doOnError comes after observeOn, so handleError runs on the main thread.
     */
    override fun execute(request: Request): Observable<ValleTixUploadResponse> {
        return csApi.uploadMultipart(
            url = request.upload.url,
            map = buildParams(request),
            partFile = request.mPartFile
        )
            .compose(RetryTransformer(true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    private class RetryTransformer(
        private val retryable: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ValleTixUploadResponse>, ApiResponse<ValleTixUploadResponse>> {

        private val retryCount = 5
        /**
         * Each execute call creates a new transformer, so this count belongs to that call's chain.
         */
        private var tryCount = 0

        override fun apply(upstream: Observable<ApiResponse<ValleTixUploadResponse>>): Observable<ApiResponse<ValleTixUploadResponse>> =
            upstream.retryWhen(retryFlowFunction)

        private val retryFlowFunction = fun(errors: Observable<Throwable>) =
            errors.flatMap { errorHandler(it) }

        // Retryable errors resubscribe directly until retryCount is reached, then wait for the handler's retry signal
        private fun errorHandler(error: Throwable): Observable<out Any> =
            if (error.isRetryableError()) {
                // tryCount is incremented before retryable is checked. With retryable true,
                // failures 1 to 4 resubscribe after a 1 ms timer. The fifth failure makes tryCount
                // 5, which is not below 5, so it goes to oneTimeRetry. With retryable false, the
                // first retryable error goes there directly.
                if (++tryCount < retryCount && retryable) Observable.timer(1, TimeUnit.MILLISECONDS)
                else oneTimeRetry(error)
            } else Observable.error<Any>(error)

        private fun oneTimeRetry(error: Throwable): Observable<Any> =
            runCatching {
                // Resetting the count allows another four quick retries after the handler signals
                // a retry.
                tryCount = 0
                // If this call throws, getOrDefault emits the original error instead, which ends
                // the stream.
                handler.getDebouncedRetry()
            }
                .getOrDefault(Flowable.error<Any>(error))
                .let { Observable.fromPublisher<Any>(it) }
    }

    private class LoadingTransformer(private val handler: ApiHandler, private val type: LoadingState.Type) :
        ObservableTransformer<ValleTixUploadResponse, ValleTixUploadResponse> {
        override fun apply(upstream: Observable<ValleTixUploadResponse>): ObservableSource<ValleTixUploadResponse> {
            // emitLoadingFinished is called for each item and again on completion, so an upstream
            // that emits an item and then completes reports finished twice.
            return upstream.doOnSubscribe(showLoading())
                .doOnNext(hideLoadingOnNext())
                .doOnError(hideLoadingOnError())
                .doOnComplete(hideLoadingOnComplete())
        }

        private fun showLoading() =
            { _: Disposable -> handler.emitLoadingStarted(type) }

        private fun hideLoadingOnComplete(): Action {
            return Action { handler.emitLoadingFinished(type) }
        }

        private fun hideLoadingOnError() =
            { _: Throwable -> handler.emitLoadingFinished(type) }

        private fun hideLoadingOnNext() =
            { _: Any -> handler.emitLoadingFinished(type) }
    }
}
