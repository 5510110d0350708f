/*
 * Holds a warning message with its highlight text and link. @Keep protects it from code shrinking.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep

@Keep
data class WarningMessageModel(
    val highlightText: String,
    val link: String,
    val message: String,
)
