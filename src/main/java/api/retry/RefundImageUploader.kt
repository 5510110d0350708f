/*
 * Sends a refund request for an order item, first getting URL strings for any attached image files
 * through the upload-URLs use case. The URL list flows into the refund post, whose response data
 * becomes the result. Work runs on the IO scheduler, results arrive on the main thread, and errors
 * and the main loading state are reported through the shared ApiHandler.
 */
package api.retry

import api.ApiService
import com.seltavel.codex.models.UploadUrlsRequest
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.handleLoadingState
import app.apihandler.retryWithBackoff
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.model6.OrderRefundMessage
import app.model6.OrderRefundRequest
import usecase.ImageUploader

class RefundImageUploader(private val csApi: ApiService, private val apiHandler: ApiHandler, private val commonUploadUrlsUseCase: CommonUploadUrlsUseCase) : ImageUploader<RefundImageUploader.Request, OrderRefundMessage>() {
    /**
     * Builds a one-step URL source, flat-maps each URL list into the refund post, then unwraps the
     * response's data.
     */
    override fun upload(request: Request): Observable<OrderRefundMessage> = request
        .let {
            (if (it.images.isNotEmpty()) {
                // With images, the use case is asked for URLs typed as Refund and keyed by the
                // encoded order item.
                commonUploadUrlsUseCase.execute(
                    CommonUploadUrlsUseCase.Request(
                        it.orderItemEncoded,
                        it.images,
                        UploadUrlsRequest.Types.Refund
                    )
                )
            } else {
                // With no images, one empty list is emitted so the flatMap still runs and the
                // refund is posted without URLs.
                Observable.just(emptyList<String>())
            })
                    .flatMap { uploadUrls -> uploadUrlsSingle(this, request, uploadUrls) }
        }.map { it.data }
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .doOnError { apiHandler.handleError(it, false, customErrorMessageType = null) }
    .handleLoadingState(apiHandler, LoadingState.Type.MAIN)


    /**
     * Images default to an empty list, which selects the no-URL branch in upload.
     */
    data class Request(
        val orderItemEncoded: String,
        val customerIdEncoded: String,
        val subReasonType: Int,
        val changeReasonDescription: String?,
        val images: List<File> = listOf()
    )

    // Sends the refund request together with the URLs of the uploaded images.
    private fun Request.uploadImages(uploadUrls: List<String>): Observable<ApiResponse<OrderRefundMessage>> =
        csApi.postRefundOrder(
            OrderRefundRequest(
                orderItemEncoded,
                customerIdEncoded,
                subReasonType,
                changeReasonDescription,
                uploadUrls
            )
        ).retryWithBackoff(apiHandler, true)
            .doOnError { apiHandler.handleError(it, false, customErrorMessageType = null) }
            .subscribeOn(Schedulers.io())

    /**
     * The with(uploader) block is needed because uploadImages is a private extension that resolves
     * only in an uploader's scope.
     */
    companion object {
        /** Sends [request]'s refund with the uploaded images' [uploadUrls]. */
        fun uploadUrlsSingle(uploader: RefundImageUploader, request: Request, uploadUrls: List<String>) =
            with(uploader) { request.uploadImages(uploadUrls) }
    }
}
