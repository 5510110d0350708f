/*
 * Sends hashed order-product and customer ids, kept through shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ReviewIssueRequest(
    val orderProductIdHashed: String,
    val customerIdHashed: String
)
