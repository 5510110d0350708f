/*
 * A request body with two strings, kept whole through code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class RequestOrderItemsExtraProduct(
    val p1: String,
    val p2: String
)
