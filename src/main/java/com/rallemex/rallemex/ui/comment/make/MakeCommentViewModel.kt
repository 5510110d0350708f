/*
 * Runs a screen for writing or editing a product review on an order. fetchComment loads the
 * review, lets the verification strategy intercept new reviews, fills viewState and stores the
 * response in commentResponse. filterAllowedImages and uploadFiles both read that stored response,
 * so they only work once a fetch has succeeded. submitReview splits the images into new files and
 * existing paths, uploads any new files, then posts. postReview records the rating that
 * requestAppRating checks later.
 */
package com.rallemex.rallemex.ui.comment.make

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.orZero
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.CustomerCommentResponse
import com.seltavel.codex.models.ImagePathModel
import com.seltavel.codex.models.OrderCodeType
import java.io.File
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.LiveDataHolder

class MakeCommentViewModel(
    private val orderReviewGetUseCase: OrderReviewGetUseCase,
    private val orderReviewPostUseCase: OrderReviewPostUseCase,
    private val reviewFilePostUseCase: ReviewFilePostUseCase,
    val orderVerificationStrategy: OrderVerificationStrategy,
    private val appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager,
    private val apiHandler: ApiHandler,
) : CSViewModel() {

    /**
     * Set only by postReview from the submitted request, so requestAppRating sees 0 and does
     * nothing until a post has begun.
     */
    var rating: Int = 0

    val viewState = ViewState()

    val postResult = LiveDataHolder<OrderReviewPostUseCase.Result>()
    val postResultEvent = postResult.toSingleEvent()

    val commentResponse = LiveDataHolder<CustomerCommentResponse>()
    val commentResponseLiveData = commentResponse.toLiveData()

    fun requestAppRating() {
        // A rating of 3 does nothing, while 4 or 5 sends the Review page to the rating prompt.
        if (rating in 4..5)
            appBehaviour.appRatingBar.accept(RateUsPages.Review)
    }

    fun filterAllowedImages(filePathList: List<File>): List<File> {
        // With no loaded response or no allowed formats, the result is empty, so every file is
        // rejected. Otherwise, for example, photo.png is kept when the formats contain png.
        return commentResponse.value?.imageUploadSettings?.allowedImageFormats
            ?.let { allowedFormats ->
                filePathList.filter { it.extension in allowedFormats }
            }
            ?: return emptyList()
    }

    fun fetchComment(oid: String, cid: String, reviewId: String = "") {
        attach(orderReviewGetUseCase.execute(OrderReviewGetUseCase.Request(oid, cid, reviewId), onSuccess = { response ->
            // Stop here when the verification strategy takes over
            if (!response.isEdit) {
                // A true result means verification has taken over, so viewState and
                // commentResponse are left unchanged.
                if (orderVerificationStrategy.handleVerification(
                        response.emptyResponse?.verification, oid, OrderCodeType.OrderProductId
                    )
                ) return@execute
            }

            with(viewState) {
                rating = response.editResponse?.reviewDetail?.rating
                commentText = response.editResponse?.reviewDetail?.comment
                imageList = response.editResponse?.reviewDetail?.images
                // This is null for a new review. When editing, it is false once the existing
                // images reach or pass the limit (for example 3 or more images with a maximum of
                // 3). A missing maximum counts as 0.
                photoTvEnabled =
                    if (response.isEdit) !((response.editResponse?.reviewDetail?.images?.size ?: -1) >= response.imageUploadSettings?.maxImageCount.orZero) else null
            }
            commentResponse.setThreadingValue(response)


        }))
    }

    fun submitReview(request: OrderReviewPostUseCase.Request, imageList: List<ImagePathModel>) {
        // Entries with a file are uploaded, and entries with an originalPath are resent as they
        // are. An entry with both lands in both lists, and one with neither is dropped.
        val filePathList = imageList.filter { it.file.isNotNull() }
            .map { it.file!! }
        val existingImages = imageList.filter { it.originalPath.isNotNull() }
            .map { OrderReviewPostUseCase.Image(it.originalPath!!) }
        // Replaces any images the caller had already put on the request.
        request.images = existingImages
        // With no new files the upload step is skipped and the review is posted at once.
        if (filePathList.isEmpty()) {
            postReview(request)
        } else uploadFiles(request, filePathList)
    }

    private fun postReview(request: OrderReviewPostUseCase.Request) {
        // Stored before the call, so a failed post still changes rating.
        rating = request.rating
        attach(orderReviewPostUseCase.execute(request, onSuccess = { result ->
            result.segment?.let { segment ->
                if (request.reviewId.isEmpty()) {
                    analyticsManager.trackReviewCreated(segment)
                } else {
                    analyticsManager.trackReviewUpdated(segment)
                }
            }
            postResult.setThreadingValue(result)
        }))
    }

    fun setLoading(isLoading: Boolean) =
        if (isLoading) apiHandler.showLoader(LoadingState.Type.MAIN) else apiHandler.hideLoader(
            LoadingState.Type.MAIN
        )


    private fun uploadFiles(request: OrderReviewPostUseCase.Request, filePathList: List<File>) {
        // If the fetched response has no productId, the method returns before attaching, so
        // neither the upload nor the post runs. Uploaded paths are appended after the existing
        // images.
        attach(
            reviewFilePostUseCase.execute(
                ReviewFilePostUseCase.Request(commentResponse.value?.productId?.toString() ?: return, filePathList, 1),
                onSuccess = { responses ->
                    request.images =
                        request.images.orEmpty() + responses.map { OrderReviewPostUseCase.Image(it) }
                    postReview(request)
                },
            )
        )
    }

    /**
     * Mutable fields that fetchComment fills from the loaded review.
     */
    data class ViewState(
        var rating: Double? = null,
        var commentText: String? = null,
        var imageList: List<ImagePathModel>? = null,
        var photoTvEnabled: Boolean? = null,
        var applyBtnEnabled: Boolean? = null,
    )
}
