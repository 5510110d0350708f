/*
 * The title and message of an error, kept through code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ReviewIssueError(
    val title: String,
    val message: String
)
