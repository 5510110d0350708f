/*
 * Moshi model of the data for editing a review comment: upload settings, product, text box length
 * bounds, page resources, the existing review and customer detail. Only imageUploadSettings,
 * product and review are nullable.
 */
package app.model6

import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.squareup.moshi.Json

/**
 * Only stores the text box length bounds and validation message; it never checks any text against
 * them.
 */
data class MyReviewsEditCommentDetailsResponse(
    @Json(name = "imageUploadSettings") val imageUploadSettings: ImageUploadSettings?,
    @Json(name = "product") val product: CommentProduct?,
    @Json(name = "textboxMinChar") val textboxMinChar: Int,
    @Json(name = "textboxMaxChar") val textboxMaxChar: Int,
    @Json(name = "pageResources") val pageResources: PageResources,
    @Json(name = "review") val review: ReviewSummaryModel?,
    @Json(name = "customerReviewDetail") val customerReviewDetail: CommentCustomerReviewDetail,
    @Json(name = "textboxLengthValidationMessage") val textboxLengthValidationMessage: String
)
