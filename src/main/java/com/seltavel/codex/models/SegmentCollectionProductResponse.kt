/*
 * Pairs one product with a success flag and message.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SegmentCollectionProductResponse(
    val collectionProduct: SegmentCollectionProduct,
    val isSuccess: Boolean,
    val message: String,
)
