/*
 * Maps one customer review from JSON: comment text, rating, whether to show the reviewer's name,
 * and images.
 */
package app.model6

import com.squareup.moshi.Json

data class CommentCustomerReviewDetailModel(
    @Json(name = "comment") val comment: String,
    @Json(name = "id") val id: String,
    @Json(name = "isShowCustomerName") val isShowCustomerName: Boolean,
    @Json(name = "rating") val rating: Double,
    @Json(name = "orderItemId") val orderItemId: Int,
    @Json(name = "images") val images: List<ImagePathModel>?
)
