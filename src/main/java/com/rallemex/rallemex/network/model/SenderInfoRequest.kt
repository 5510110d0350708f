/*
 * Pairs a customer token with an order token; both are non-null strings.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SenderInfoRequest(
    val customerToken: String,
    val orderToken: String
)
