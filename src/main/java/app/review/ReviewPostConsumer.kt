/*
 * A Consumer that works in two stages, and its mode is fixed by which constructor is called. With
 * the view model first it is mode 1; with the request first it is mode 0. In mode 0 it puts the
 * uploaded file ids before the request's images, records the rating, and subscribes the post with
 * a mode-1 consumer for the same request. In mode 1 it sends analytics, stores the returned review
 * id and routes the result in the same order as postReview.
 */
package app.review

import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import io.reactivex.functions.Consumer

class ReviewPostConsumer : Consumer<Any> {

  // 0: receives the uploaded file ids, 1: receives the review post result
  val mode: Int
  val viewModel: ReviewCommentViewModel
  val useCase: OrderReviewPostUseCase.ReviewRequest

  constructor(viewModel: ReviewCommentViewModel, useCase: OrderReviewPostUseCase.ReviewRequest) {
    this.mode = 1
    this.viewModel = viewModel
    this.useCase = useCase
  }

  constructor(useCase: OrderReviewPostUseCase.ReviewRequest, viewModel: ReviewCommentViewModel) {
    this.mode = 0
    this.useCase = useCase
    this.viewModel = viewModel
  }

  override fun accept(obj: Any) {
    if (mode == 0) {
      @Suppress("UNCHECKED_CAST")
      obj as List<String>

      val fileResultList = obj.map { fileId -> OrderReviewPostUseCase.ReviewImage(fileId) }
      // Images that are null count as an empty list, so the uploaded ids alone become the image
      // list.
      useCase.images = (fileResultList + (useCase.images ?: emptyList())).toMutableList()

      viewModel.totalCount = useCase.rating

      val disposable = viewModel.postUseCase.subscribe(useCase, ReviewPostConsumer(viewModel, useCase))
      viewModel.trackDisposable(disposable)
    } else {
      obj as OrderReviewPostUseCase.ReviewResult

      val analyticsData = obj.analyticsData
      if (analyticsData != null) {
        // a request without a review id creates a new review, otherwise it edits one
        if (useCase.reviewId.isEmpty()) {
          viewModel.analyticsManager.sendReviewCreatedEvent(analyticsData)
        } else {
          viewModel.analyticsManager.sendReviewUpdatedEvent(analyticsData)
        }
      }
      // An id that is missing resets reviewId to "", so the next post counts as a new review.
      viewModel.viewState.reviewId = obj.reviewId ?: ""

      when {
        obj.complaintPopup != null -> {
          viewModel.mutableComplaint.value = ShowComplaint(obj.complaintPopup!!)
        }
        obj.product != null -> {
          setOrPostValue(viewModel.mutableMessage, obj)
        }
        obj.availableReminderItem != null -> {
          viewModel.mutableToast.value = obj.availableReminderItem!!
        }
        else -> {
          setOrPostValue(viewModel.mutableError, obj)
        }
      }
    }
  }
}
