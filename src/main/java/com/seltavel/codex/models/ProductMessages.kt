/*
 * Holds one page of seller questions, with a next-page flag, a success flag and display messages.
 */
package com.seltavel.codex.models

data class ProductMessages(
    val sellerQuestionsDetailList: List<ProductMessage>?,
    val hasNextPage: Boolean,
    val message: String,
    val noDataButtonText: String,
    val noNewQuestionsAllowedMessage: String,
    val success: Boolean
)
