/*
 * Immutable response that carries only a success message.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class InsertRatingResponse(
        val successMessage: String
)
