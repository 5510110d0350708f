/*
 * Holds one product review's ids, rating, category levels and vendor and delivery details, with
 * every value nullable and null by default, so a caller can set only the fields it has.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keeps this class and its property names from being removed or renamed when the app is shrunk.
 */
@Keep
data class SegmentReviewModel(
    val orderId: String? = null,
    val orderProductId: String? = null,
    val productId: String? = null,
    val productVariantId: String? = null,
    val rating: Double? = null,
    val category: String? = null,
    val category0: String? = null,
    val category1: String? = null,
    val category2: String? = null,
    val category3: String? = null,
    val category4: String? = null,
    val category5: String? = null,
    val hasComment: Boolean? = null,
    val vendorId: String? = null,
    val vendorType: String? = null,
    val deliveryType: String? = null,
    val channel: Int? = null
)
