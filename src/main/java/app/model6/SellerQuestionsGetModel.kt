/*
 * Parses one page of seller questions with a success flag, message and next-page flag.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionsGetModel(
    @Json(name = "sellerQuestions") val sellerQuestions: List<SellerQuestionModel>?,
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "message") val message: String,
    @Json(name = "hasNextPage") val hasNextPage: Boolean
)
