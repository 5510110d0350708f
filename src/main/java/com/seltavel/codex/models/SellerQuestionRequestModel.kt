/*
 * Payload for posting a product question, with its category and name-hiding choice.
 */
package com.seltavel.codex.models

data class SellerQuestionRequestModel(
	val hiddenCustomerName: Boolean,
	val productId: Int,
	val question: String,
	val questionCategoryId: Int
)
