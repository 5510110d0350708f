/*
 * Holds one question-and-answer entry that Moshi decodes from JSON. The three expansion flags are
 * mutable, are skipped by Moshi and start as false. getAnswerStatus maps the numeric
 * answerStatusId to an AnswerStatusId by its position among the enum's entries.
 */
package app.model6

import com.rallemex.rallemex.network.model.AnswerStatusId
import com.squareup.moshi.Json

data class ProductMessage(
    @Json(name = "product") val product: MessagesProduct,
    @Json(name = "branch") val branch: MessagesBranch,
    @Json(name = "question") val question: String,
    @Json(name = "questionDate") val questionDate: String,
    @Json(name = "answer") val answer: String,
    @Json(name = "questionCategoryName") val questionCategoryName: String,
    @Json(name = "questionCanBeAskedToSeller") val questionCanBeAskedToSeller: Boolean,
    @Json(name = "customerName") val customerName: String,
    @Json(name = "answerStatusId") val answerStatusId: Int,
    @Json(name = "answerDateText") val answerDateText: String,
    @Json(name = "questionRejectedInfoMessage") val questionRejectedInfoMessage: RejectedClickableArea?,

    @Json(ignore = true) var isExpanded: Boolean = false,
    @Json(ignore = true) var isQuestionExpanded: Boolean = false,
    @Json(ignore = true) var isAnswerExpanded: Boolean = false
) {

    fun getAnswerStatus(): AnswerStatusId {
        return try {
            // Treats answerStatusId as an ordinal: 0 picks the first entry, and a negative value
            // or one at or past the entry count yields None instead of throwing.
            AnswerStatusId.entries.toTypedArray().getOrElse(answerStatusId) { AnswerStatusId.None }
        } catch (e: Exception) {
            AnswerStatusId.None
        }
    }

}
