/*
 * Pairs oid and cid strings with the comment to be posted.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class OrderMakeCommentRequestModel(
    val oid: String,
    val cid: String,
    val comment: MakeCommentCommentModel
)
