/*
 * Nullable message, highlight and deeplink; Keep protects it from code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class UnAnsweredMessageModel(
    val message: String?,
    val highlightedMessage: String?,
    val deeplinkUrl: String?

)
