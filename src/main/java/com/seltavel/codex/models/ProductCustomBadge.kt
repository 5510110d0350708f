/*
 * Holds badge text with its font, background and border color codes.
 */
package com.seltavel.codex.models

data class ProductCustomBadge(
	val text: String,
	val fontColorCode: String,
	val backgroundColorCode: String,
	val borderColorCode: String,
)
