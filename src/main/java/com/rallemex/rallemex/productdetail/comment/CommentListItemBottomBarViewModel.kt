/*
 * Handles the like, unlike and report actions of a review item's bottom bar. onClickLike chooses
 * between the delete and post use cases from the review's isLiked flag. Each result becomes a new
 * State built from the count the caller passed in and is published as a single event. A like
 * refused as the user's own review also emits a warning. Every use case call is handed to attach.
 */
package com.rallemex.rallemex.productdetail.comment

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.review.ReviewsDislikeDeleteUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsLikePostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsReportPutUseCase
import com.rallemex.corev2.extension.minusUntil
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.ReviewResponseStatusType
import com.seltavel.codex.models.ReviewsModel

class CommentListItemBottomBarViewModel(
  private val reviewsLikePostUseCase: ReviewsLikePostUseCase,
  private val reviewsDislikeDeleteUseCase: ReviewsDislikeDeleteUseCase,
  private val reviewsReportPutUseCase: ReviewsReportPutUseCase,
) : CSViewModel() {

  /**
   * Holds the id, liked flag and like count that one item should show after an action.
   */
  data class State(
    val id: String,
    val isLiked: Boolean,
    val count: Int,
  )

  private val _state = MutableLiveData<State>()
  val state = _state.toSingleEvent()

  private val _ownReviewWarning = MutableLiveData<String>()
  val ownReviewWarning = _ownReviewWarning.toSingleEvent()

  private fun dislike(data: ReviewsModel) {
    attach(
      reviewsDislikeDeleteUseCase.execute(data.id) {
        // The count passes through minusUntil(0) instead of plain subtraction, and liked becomes
        // false.
        _state.value = State(data.id, false, data.customerLikedReviewCount.minusUntil(0))
      })
  }

  private fun like(data: ReviewsModel) {
    attach(
      reviewsLikePostUseCase.execute(data.id) {
        when (it.statusType) {
          ReviewResponseStatusType.SUCCESS -> {
            // Only SUCCESS adds one, so a count of 4 becomes 5. ALREADY_LIKED keeps the count, and
            // any other unmatched status emits nothing.
            _state.value = State(data.id, true, data.customerLikedReviewCount + 1)
          }
          ReviewResponseStatusType.ALREADY_LIKED -> {
            _state.value = State(data.id, true, data.customerLikedReviewCount)
          }
          ReviewResponseStatusType.OWN_REVIEW -> {
            _state.value = State(data.id, false, data.customerLikedReviewCount)
            // A missing server message is sent as an empty string, so observers still receive an
            // event.
            _ownReviewWarning.value = it.errorMessage ?: ""
          }
          else -> {}
        }
      })
  }

  fun onClickLike(data: ReviewsModel) {
    if (data.isLiked) {
      dislike(data)
    } else {
      like(data)
    }
  }

  fun reportReview(id: String, type: Int) {
    attach(reviewsReportPutUseCase.execute(
      ReviewsReportPutUseCase.Request(type, id)
    ) {
      // Ignore success report.
    })
  }
}
