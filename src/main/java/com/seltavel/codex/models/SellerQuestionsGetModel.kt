/*
 * Carries one page of seller questions with a success flag, message and next-page flag; the
 * question list may be null.
 */
package com.seltavel.codex.models

data class SellerQuestionsGetModel(
    val sellerQuestions: List<SellerQuestionModel>?,
    val isSuccess: Boolean,
    val message: String,
    val hasNextPage: Boolean
)
