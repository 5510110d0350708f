/*
 * Uploads local image files in two steps. It first asks the API for one upload address per file
 * name, then PUTs each file's body to its address with the headers given for it. It gathers one
 * UploadResponse per finished upload into a single list, delivered on the Android main thread.
 * upload wraps one image for one requirement and flattens that list back into UploadedPhoto items.
 * Both network steps pass through retryWhen transformers: the address request has one retry
 * counter, and each PUT gets its own.
 */
package com.rallemex.rallemex.network.usecases.customize

import java.util.concurrent.TimeUnit

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.torvitra.ImageRequirement
import customize.ProductCustomizeImageModel
import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.HeadersKeyValue
import app.model6.UploadUrlsResponse
import app.model6.UploadUrls
import com.rallemex.rallemex.network.model.UploadUrlsRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref

class CustomizePhotoUploadUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    AbstractSubscriber<CustomizePhotoUploadUseCase.UploadRequest, MutableList<CustomizePhotoUploadUseCase.UploadResponse>>() {
    data class UploadRequest(val images: List<UploadImageModel>) {
        override fun toString(): String = "Request(images=$images)"
    }
    data class UploadResponse(val id: Int, val url: String)
    /**
     * Only file.name is sent to the server when addresses are requested; the bytes actually
     * uploaded come from requestBody.
     */
    data class UploadImageModel(val id: Int, val file: File, val requestBody: RequestBody)
    data class UploadedPhoto(val key: Int, val value: String)

    // One image for one requirement: the same upload job, answered as the requirement id and its url.
    fun upload(requirement: ImageRequirement, image: ProductCustomizeImageModel): Observable<UploadedPhoto> {
        /**
         * A null image.file throws here, before any stream is built. The body is made with no
         * media type.
         */
        val file = File(image.file!!)
        return execute(UploadRequest(listOf(UploadImageModel(requirement.id, file, file.asRequestBody(null)))))
            .flatMapIterable { it }
            .map { UploadedPhoto(it.id, it.url) }
    }

    override fun execute(request: UploadRequest): Observable<MutableList<UploadResponse>> {

        // Names keep the order of request.images, which the zip below relies on to pair each image
        // with its address.
        val names = request.images.map {
            it.file.name
        }

        val uploadUrlsRequest = UploadUrlsRequest(
            fileNames = names,
            type = 1,
        )

        return csApi.requestUploadUrls(uploadUrlsRequest)
            .compose(UploadRetryTransformer(retry = Ref.IntRef(), retryEnabled = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .flatMapIterable { result -> request.images zip result.uploadUrls.orEmpty() }
            .flatMap { (imageModel, uploadUrl) ->
                csApi.putToUrlWithHeaders(
                    url = uploadUrl.uploadUrl,
                    headerMap = uploadUrl.headers.buildFieldMap(),
                    requestBody = imageModel.requestBody
                ).map { mapUploadResult(imageModel, uploadUrl, it) }
                    .compose(ResponseRetryTransformer(retry = Ref.IntRef(), retryEnabled = true, handler = apiHandler))
            }
            .collectInto(mutableListOf<UploadResponse>(), MutableCollection<UploadResponse>::add)
            .toObservable()
            .doOnError {
                // The handler sees the error as a side effect, and the error still reaches the
                // subscriber.
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())

    }

    companion object {
        /** The answer for one uploaded image: its requirement id with the address it now has. */
        fun mapUploadResult(imageModel: UploadImageModel, uploadUrl: UploadUrls, result: Any?) =
            UploadResponse(imageModel.id, uploadUrl.url)
    }

    /**
     * A null header list gives a null map. With duplicate keys, the last value wins.
     */
    private fun List<HeadersKeyValue>?.buildFieldMap(): Map<String, String>? =
        this?.associateBy(
            keySelector = HeadersKeyValue::key,
            valueTransform = HeadersKeyValue::value
        )

    /**
     * The chain runs transformer, then mapper, then handler. Each value the handler's source emits
     * makes retryWhen resubscribe to the address request, and an error from it ends the stream.
     */
    private class UploadRetryTransformer(
        private val retry: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<UploadUrlsResponse>, ApiResponse<UploadUrlsResponse>> {
        override fun apply(upstream: Observable<ApiResponse<UploadUrlsResponse>>): ObservableSource<ApiResponse<UploadUrlsResponse>> {
            return upstream.retryWhen(RetryFlowMapper(retry, retryEnabled, apiHandler))
        }

        private class RetryFlowMapper(
            private val retry: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler,
        ) : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(RetryErrorHandler(retry, retryEnabled, apiHandler))
            }

            // Retries a retryable error up to five times, then resets the counter and waits for the handler's retry flow.
            private class RetryErrorHandler(
                private val retry: Ref.IntRef,
                private val retryEnabled: Boolean,
                private val apiHandler: ApiHandler,
            ) : Function<Throwable, ObservableSource<*>> {
                override fun apply(it: Throwable): ObservableSource<*> {
                    if (RetryUtils.isRetryableError(it)) {
                        // The counter is incremented before the check. Errors 1 to 4 reach counts
                        // 1 to 4 and retry after 2.5 s each, while the fifth reaches 5 and falls
                        // through. With retryEnabled false, every retryable error falls through at
                        // once.
                        if (++retry.element < 5 && retryEnabled) {
                            return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }

                        // The counter is reset before the handler is asked, so the next round
                        // again gets its timed retries. If getDebouncedRetry throws, the original
                        // error is re-emitted and ends the stream.
                        val retryFlow: Flowable<*> = runCatching {
                            retry.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(it))

                        return Observable.fromPublisher(retryFlow)
                    }
                    // A non-retryable error ends the stream immediately.
                    return Observable.error<Any>(it)
                }
            }
        }
    }

    /**
     * This is the same retry scheme as UploadRetryTransformer, applied to one mapped PUT result.
     */
    private class ResponseRetryTransformer(
        private val retry: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler,
    ) : ObservableTransformer<UploadResponse, UploadResponse> {
        override fun apply(upstream: Observable<UploadResponse>): ObservableSource<UploadResponse> {
            return upstream.retryWhen(ResponseRetryFlowMapper(retry, retryEnabled, handler))
        }

        private class ResponseRetryFlowMapper(
            private val retry: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler,
        ) : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(ResponseRetryErrorHandler(retry, retryEnabled, handler))
            }

            // Retries a retryable error up to five times, then resets the counter and waits for the handler's retry flow.
            private class ResponseRetryErrorHandler(
                private val retry: Ref.IntRef,
                private val retryEnabled: Boolean,
                private val handler: ApiHandler,
            ) : Function<Throwable, ObservableSource<*>> {
                override fun apply(it: Throwable): ObservableSource<*> {
                    if (RetryUtils.isRetryableError(it)) {
                        if (++retry.element < 5 && retryEnabled) {
                            return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }

                        // The reset precedes the handler call. A throwing handler falls back to
                        // the original error, which ends this upload's stream.
                        val retryFlow: Flowable<*> = runCatching {
                            retry.element = 0
                            handler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(it))

                        return Observable.fromPublisher(retryFlow)
                    }
                    // A non-retryable PUT error fails only this inner stream, which then fails the
                    // collected list.
                    return Observable.error<Any>(it)
                }
            }
        }
    }

}
