/*
 * Carries two button labels from JSON: one for creating a review, one for updating it.
 */
package app.model6

import com.squareup.moshi.Json

data class MyReviewsButtonAttributes(
    @Json(name = "createReviewButtonText") val createReviewButtonText: String,
    @Json(name = "updateReviewButtonText") val updateReviewButtonText: String
)
