/*
 * Immutable holder of banner display data; every field may be null.
 */
package com.seltavel.codex.models

data class ProductBannerViewModel(
	val name: String?,
	val image: String?,
	val link: String?,
	val ratio: String?,
	val position: String?,
	val promotionId: String?,
)
