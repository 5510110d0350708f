/*
 * Models the rows of an order survey list as one sealed hierarchy: questions holding nullable
 * answer lists, selectable answers carrying their own typed text, and alerts holding only a string
 * resource id.
 */
package com.seltavel.codex.models

sealed class OrderSurveyAdapterTypes(){
    data class Question(
        val id: Int?,
        val questionText: String?,
        val productName: String?,
        val productImage: String?,
        val orderId: Int?,
        val answers: List<Answer?>?
    ) : OrderSurveyAdapterTypes()

    data class Answer(
        val questionId: Int?,
        val id: Int?,
        val text: String?,
        var isSelected: Boolean = false,
        var hasWarning: Boolean = false,
        val isCustomize: Boolean,
        var answer: String? = null,
        val commentMaxCharacterCount: Int,
        val placeHolderText: String?
    ) : OrderSurveyAdapterTypes() {
        /**
         * Non-custom answers always pass; for custom ones a null text counts as length 0, so a
         * limit of 200 rejects 201 characters and accepts 200.
         */
        fun getIsAnswerWithinLimit(): Boolean {
            if (isCustomize) {
                val answerTextLength = answer?.length ?: 0
                if (answerTextLength > commentMaxCharacterCount) {
                    return false
                }
            }
            return true
        }
    }

    data class Alert(val stringResId: Int) : OrderSurveyAdapterTypes()
}
