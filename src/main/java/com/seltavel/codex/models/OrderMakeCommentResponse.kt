/*
 * Wraps the success message that comes back after a comment is posted.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class OrderMakeCommentResponse(
    val successMessage: String
)
