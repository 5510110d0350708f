package app.model6

import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.squareup.moshi.Json

/**
 * The review form of an order item that has no review yet (getOrderItemReview). The page
 * resources and both textbox limits are non-null; the rest may be absent.
 */
data class OrderCustomerComment(
    @Json(name = "pageResources") val pageResources: PageResources?,
    @Json(name = "imageUploadSettings") val imageUploadSettings: ImageUploadSettings?,
    @Json(name = "textboxMinChar") val textboxMinChar: Int,
    @Json(name = "textboxMaxChar") val textboxMaxChar: Int,
    @Json(name = "review") val review: ReviewSummaryModel?,
    @Json(name = "product") val product: CommentProduct?,
    @Json(name = "orderItemId") val orderItemId: Int?,
    @Json(name = "hasOrderCommented") val hasOrderCommented: Boolean,
    @Json(name = "selectedShowCustomerName") val selectedShowCustomerName: Boolean,
    @Json(name = "canMakeReview") val canMakeReview: Boolean,
    @Json(name = "errorResourceModel") val errorResourceModel: ErrorResourceModel?,
    @Json(name = "customerVerify") val customerVerify: CustomerVerify?
)
