package app.model6

import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.squareup.moshi.Json

/**
 * The character limits, pageResources and the three flags are non-nullable, so the payload must
 * supply them. All other fields may be null and need handling by callers.
 */
data class OrderCustomerCommentResponse(
    @Json(name = "imageUploadSettings") val imageUploadSettings: ImageUploadSettings?,
    @Json(name = "textboxMinChar") val textboxMinChar: Int,
    @Json(name = "textboxMaxChar") val textboxMaxChar: Int,
    @Json(name = "product") val product: CommentProduct?,
    @Json(name = "pageResources") val pageResources: PageResources,
    @Json(name = "review") val review: ReviewSummaryModel?,
    @Json(name = "hasOrderCommented") val hasOrderCommented: Boolean,
    @Json(name = "selectedShowCustomerName") val selectedShowCustomerName: Boolean,
    @Json(name = "canMakeReview") val canMakeReview: Boolean,
    @Json(name = "errorResourceModel") val errorResourceModel: ErrorResourceModel?,
    @Json(name = "customerVerify") val customerVerify: CustomerVerify?,
    @Json(name = "orderItemId") val orderItemId: Int?,
)
