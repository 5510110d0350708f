/*
 * Holds a badge's text plus its background, border and font color codes.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class BadgeModel(
    val backgroundColorCode: String,
    val borderColorCode: String,
    val fontColorCode: String,
    val text: String,
)
