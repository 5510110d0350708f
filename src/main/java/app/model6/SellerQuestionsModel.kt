/*
 * Parses the seller questions flags and optional single question for a product.
 */
package app.model6

import com.squareup.moshi.Json

data class SellerQuestionsModel(
    @Json(name = "showSellerQuestions")
    val showSellerQuestions: Boolean,
    @Json(name = "noSellerQuestionMessage")
    val noSellerQuestionMessage: String,
    @Json(name = "questionCanBeAskedToSeller")
    val questionCanBeAskedToSeller: Boolean,
    @Json(name = "sellerQuestion")
    val sellerQuestion: SellerQuestionModel?
) {
    /**
     * Needs showSellerQuestions plus either asking allowed or a question present; show true, ask
     * false, null question gives false.
     */
    fun hasVisibleSellerQuestions() = showSellerQuestions && (questionCanBeAskedToSeller || sellerQuestion != null)
}
