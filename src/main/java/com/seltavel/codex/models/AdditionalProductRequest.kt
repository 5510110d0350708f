/*
 * Pairs a product id with the quantity to send for it.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AdditionalProductRequest(val id: Int, val quantity: Int)
