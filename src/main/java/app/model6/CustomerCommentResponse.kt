/*
 * Bundles comment form data: image upload settings, product, textbox character limits, page
 * resources, an optional review summary and an edit flag.
 */
package app.model6

import com.rallemex.rallemex.network.model.ReviewSummaryModel

/**
 * Only the last two nested responses default to null, so callers may omit them.
 */
data class CustomerCommentResponse(
    val imageUploadSettings: ImageUploadSettings?,
    val product: CommentProduct?,
    val textboxMinChar: Int,
    val textboxMaxChar: Int,
    val pageResources: PageResources?,
    val review: ReviewSummaryModel?,
    val isEditReview: Boolean,
    val orderItemId: Int?,
    val emptyCommentReviewResponse: EmptyCommentReviewResponse? = null,
    val editCommentReviewResponse: EditCommentReviewResponse? = null
)
