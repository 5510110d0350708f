/*
 * Groups the product whose seller questions are listed with optional sort and category filter
 * lists, the ask-permission flag, and the messages for blocked new questions, no questions and no
 * search results.
 */
package com.seltavel.codex.models

data class SellerQuestionsProductGetModel(
    val product: SellerQuestionsProductModel,
    val sortTypes: List<FilterItem>?,
    val categoryFilterTypes: List<FilterItem>?,
    val questionCanBeAskedToSeller: Boolean,
    val noNewQuestionsAllowedMessage: String,
    val noSellerQuestionMessage: String,
    val noSearchResultMessage: String
)
