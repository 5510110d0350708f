/*
 * One seller question and its answer; the like count and the expanded and liked flags are mutable.
 */
package com.seltavel.codex.models

data class SellerQuestionModel(
	val sellerQuestionIdToken: String,
	val customerName: String,
	val questionCategoryName: String,
	val question: AnswerQuestionModel,
	val answer: AnswerQuestionModel,
	val questionDateText: String,
	val answerDateText: String,
	var likeCount: Int,
	val branchName: String?,
	var isAnswerExpanded: Boolean,
	var isQuestionExpanded: Boolean,
	var isLiked: Boolean
) {
    /**
     * Answer text that is null or empty counts as unanswered.
     */
    fun hasAnswer() = !answer.text.isNullOrEmpty()
}
