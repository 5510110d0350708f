/*
 * Carries one page of reviews with a cursor, a last-page flag, empty-state texts, search length
 * limits and sort options.
 */
package app.model6

import com.rallemex.rallemex.network.model.ReviewsModel
import com.squareup.moshi.Json

/**
 * When this class is built in Kotlin without the search limits, the maximum defaults to 30 and the
 * minimum to 2, and getNoDataText returns noDataMessage unchanged.
 */
data class ReviewResponseModel(
    @field:Json(name = "reviews")
    val reviews: List<ReviewsModel>,
    @field:Json(name = "cursor")
    val cursor: String,
    @field:Json(name = "isLastPage")
    val isLastPage: Boolean,
    @field:Json(name = "noDataMessage")
    val noDataMessage: String,
    @field:Json(name = "emptyCommentMessage")
    val emptyCommentMessage: String,
    @field:Json(name = "searchReviewMaxCharacterCount")
    val searchReviewMaxCharacterCount: Int = 30,
    @field:Json(name = "searchReviewMinCharacterCount")
    val searchReviewMinCharacterCount: Int = 2,
    @field:Json(name = "sortings")
    val sortings: List<ReviewSortFilter>
) {
    /** The text shown when the product has no reviews. */
    fun getNoDataText(): String = noDataMessage
}
