/*
 * Pairs a comment count with a list of comments, where the list, its entries and the count may all
 * be null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CommentModel(
    val count: Int?,
    val comments: List<CommentViewModel?>?
)
