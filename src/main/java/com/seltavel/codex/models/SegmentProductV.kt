/*
 * Describes a product entry that kotlinx.serialization reads and writes, with snake_case keys for
 * categories and product id.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys: position becomes 0, others null.
 */
@Serializable
data class SegmentProductV (
    @SerialName("category_0")
    val category0: String?= null,
    @SerialName("category_1")
    val category1: String?= null,
    @SerialName("product_id")
    val productId: String ?= null,
    val position: Int=0,
    val url: String? = null
)
