/*
 * Maps one seller question and its answer from JSON, adding three client-side flags that Moshi
 * skips and that default to false.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * likeCount and the three flags are var, so list state can change in place; branchName may be
 * null.
 */
data class SellerQuestionModel(
    @Json(name = "sellerQuestionIdToken") val sellerQuestionIdToken: String,
    @Json(name = "customerName") val customerName: String,
    @Json(name = "questionCategoryName") val questionCategoryName: String,
    @Json(name = "question") val question: AnswerQuestionModel,
    @Json(name = "answer") val answer: AnswerQuestionModel,
    @Json(name = "questionDateText") val questionDateText: String,
    @Json(name = "answerDateText") val answerDateText: String,
    @Json(name = "likeCount") var likeCount: Int,
    @Json(name = "branchName") val branchName: String?,
    @Json(ignore = true) var isLiked: Boolean = false,
    @Json(ignore = true) var isAnswerExpanded: Boolean = false,
    @Json(ignore = true) var isQuestionExpanded: Boolean = false,
) {
    /**
     * Null or empty answer text both count as no answer, while whitespace-only text counts as an
     * answer.
     */
    fun hasAnswer() = answer.text.isNullOrEmpty().not()
}
