/*
 * Groups review-comment edit data: upload settings, product, review and complaint popup may be
 * null; textbox limits, message, resources and customer detail may not.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class MyReviewsEditCommentDetailsResponse(
    val imageUploadSettings: ImageUploadSettings?,
    val product: CommentProduct?,
    val textboxMinChar: Int,
    val textboxMaxChar: Int,
    val pageResources: PageResources,
    val review: ReviewSummaryModel?,
    val customerReviewDetail: CommentCustomerReviewDetailModel,
    val textboxLengthValidationMessage: String,
    val complaintPopup: ComplaintPopup?,
)
