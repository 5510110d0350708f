/*
 * Request body naming an order by token and its owner by customer token.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep

@Keep
data class HideOrderRequest(
    val orderToken: String,
    val customerToken: String
)
