/*
 * Holds one seller question with its answer, product, branch and display state. isExpanded is the
 * only var, and because it sits in the constructor it takes part in equals and hashCode.
 */
package com.seltavel.codex.models

data class ProductMessage(
    val product: MessagesProduct,
    val branch: MessagesBranch,
    val question: String,
    val questionDate: String,
    val answer: String,
    val questionCategoryName: String,
    val questionCanBeAskedToSeller: Boolean,
    val customerName: String,
    val answerStatusId: Int,
    val answerDateText: String,
    var isExpanded: Boolean,
    val isQuestionExpanded: Boolean,
    val isAnswerExpanded: Boolean,
    val questionRejectedInfoMessage: RejectedClickableArea?
) {
    // Maps the raw status id to its enum entry; out-of-range ids fall back to None
    val answerStatus: AnswerStatusId
        get() = try {
            // The raw id indexes entries in declaration order, so id 0 maps to the first entry.
            // Negative ids also give None.
            AnswerStatusId.values().getOrNull(answerStatusId) ?: AnswerStatusId.None
        } catch (e: Exception) {
            AnswerStatusId.None
        }
}
