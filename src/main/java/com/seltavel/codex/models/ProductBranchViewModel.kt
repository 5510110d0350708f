/*
 * Groups a title, image and link; all are private and default to null.
 */
package com.seltavel.codex.models

data class ProductBranchViewModel(
	private val title: String? = null,
	private val image: String? = null,
	private val link: String? = null,
)
