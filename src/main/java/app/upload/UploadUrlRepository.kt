/*
 * Uploads a local file in three chained steps: it asks the API for upload URLs for the file's
 * name, PUTs the file bytes to the first URL returned, then saves a message that points at the
 * stored file path and emits the saved Response. Each network step, and the whole chain, is
 * wrapped in the loading and error transformers over the shared ApiHandler, so one upload can
 * start and finish the indicator more than once. Work runs on the io scheduler and results arrive
 * on the Android main thread. execute only delegates to upload.
 */
package app.upload

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.HeadersKeyValue
import app.model6.UploadUrls
import app.model6.UploadUrlsResponse
import com.rallemex.rallemex.network.model.UploadUrlsRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody

class UploadUrlRepository(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<UploadUrlRepository.Request, UploadUrlRepository.Response>() {

    /**
     * orderProductId goes into the URL request, orderToken and phone go into the final save
     * request, and path is read both for its name and for its bytes.
     */
    data class Request(
        val path: String,
        val orderToken: String,
        val phone: String,
        val orderProductId: String
    )

    data class ArUploadResult(
        val url: String,
        val fileType: Int
    )

    /**
     * Body of the save call, where filePath is the stored path taken from the upload URL and not
     * the local path.
     */
    data class UploadRequest(
        @field:Json(name = "fileType") val fileType: Int,
        @field:Json(name = "filePath") val filePath: String,
        @field:Json(name = "orderProductToken") val orderProductToken: String,
        @field:Json(name = "phone") val phone: String
    )

    data class Response(
        @field:Json(name = "phone") val phone: String,
        @field:Json(name = "type") val type: Int,
        @field:Json(name = "url") val url: String
    )

    override fun execute(params: Request): Observable<out Response> {
        return upload(params)
    }

    fun upload(request: Request): Observable<Response> {
        // Keeps the text after the last "/", so "/data/img/a.jpg" gives "a.jpg". A path with no
        // slash is used whole.
        val fileName = request.path.split("/").last()
        val uploadUrlsRequest = UploadUrlsRequest(request.orderProductId, listOf(fileName), 3)
        // Each flatMap starts only after the step before it emits. An error in the PUT or save
        // step passes through that step's handleErrors and then this outer one.
        return csApi.requestUploadUrls(uploadUrlsRequest)
            .map { response -> extractFirstUploadUrl(response) }
            .flatMap { url -> uploadToUrl(request, url) }
            .flatMap { result -> uploadFile(request, result) }
            .map { response -> response.result }
            .withLoading(apiHandler)
            .handleErrors(apiHandler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun extractFirstUploadUrl(response: ApiResponse<UploadUrlsResponse>): UploadUrls {
        val uploadUrls: UploadUrlsResponse = response.result

        val list = uploadUrls.uploadUrls.orEmpty()
        // first() throws NoSuchElementException when the list is null or empty, and inside map
        // that reaches subscribers as onError.
        val drop: UploadUrls = list.first()
        return drop
    }

    private fun uploadToUrl(params: Request, url: UploadUrls): Observable<ArUploadResult> {
        val file = File(params.path)
        // If the same key appears twice, associate keeps the last value.
        val headerMap = url.headers.orEmpty().toFieldMap()
        // Streams the file from disk with no media type of its own.
        val requestBody = file.asRequestBody(null)

        val urlValue = url.uploadUrl
        val mapVacantUploadUrlResponse: Observable<Unit> =
            csApi.putToUrlAlternate(urlValue, headerMap, requestBody)

        // The map runs only when the PUT emits. It drops the Unit and builds the result from the
        // URL's filePath with status 1, so a PUT that completes without an item ends the chain
        // empty.
        return mapVacantUploadUrlResponse
            .withLoading(apiHandler)
            .handleErrors(apiHandler)
            .map { uploadResult(url) }
    }

    private fun uploadFile(params: Request, response: ArUploadResult): Observable<ApiResponse<Response>> {
        val uploadRequest = UploadRequest(response.fileType, response.url, params.orderToken, params.phone)
        // The cast is unchecked, so if items of another type arrive, the failure shows up only
        // where result is read as Response.
        @Suppress("UNCHECKED_CAST")
        val saveObservable: Observable<ApiResponse<Response>> = csApi.saveMessage(uploadRequest) as Observable<ApiResponse<Response>>
        return saveObservable
            .withLoading(apiHandler)
            .handleErrors(apiHandler)
    }

    private fun List<HeadersKeyValue>.toFieldMap(): Map<String, String> {
        return this.associate { it.key to it.value }
    }

    // Shows the main loading indicator on subscribe and hides it again on an item, an error and termination.
    private fun <T> Observable<T>.withLoading(handler: ApiHandler): Observable<T> {
        val type = LoadingState.Type.MAIN
        return compose(ObservableTransformer<T, T> { observable ->
            observable
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
        })
    }

    // Passes every error to the api handler without showing a dialog.
    private fun <T> Observable<T>.handleErrors(handler: ApiHandler): Observable<T> {
        return compose(ObservableTransformer<T, T> { observable ->
            observable.doOnError { handler.handleError(it, false, customErrorMessageType = null, overrideKey = "") }
        })
    }

    companion object {
        /** The result of a finished upload to [url]: its file path, status 1. */
        @JvmStatic
        fun uploadResult(url: UploadUrls): ArUploadResult = ArUploadResult(url.filePath, 1)
    }
}
