/*
 * Immutable request tying one cart item identifier to its additional product requests.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AdditionalProductsRequest(
        val shoppingcartitemidentifier: String,
        val additionalProducts: List<AdditionalProductRequest>
)
