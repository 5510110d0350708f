package com.seltavel.codex.models

// Model used to capture any text followed by a clickable text and its link
data class SellerQuestionClickableModel(
	val text: String,
	val clickableText: String,
	val link: String
)
