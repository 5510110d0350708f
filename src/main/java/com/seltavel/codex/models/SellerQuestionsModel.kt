/*
 * Holds the flags, message and optional single question that decide whether a seller questions
 * section appears.
 */
package com.seltavel.codex.models

data class SellerQuestionsModel(
    val showSellerQuestions: Boolean,
    val noSellerQuestionMessage: String,
    val questionCanBeAskedToSeller: Boolean,
    val sellerQuestion: SellerQuestionModel?,
) {
    /**
     * True only when showing is enabled and either a new question may be asked or a question
     * exists; for example show=true, canAsk=false, question=null gives false.
     */
    fun shouldShowSellerQuestions() = this.showSellerQuestions && (this.questionCanBeAskedToSeller || this.sellerQuestion != null)
}
