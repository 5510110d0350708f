/*
 * A result with a success flag, text, and an error that may be null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ReviewIssueResponse(
    val success: Boolean,
    val title: String,
    val message: String,
    val error: ReviewIssueError?
)
