/*
 * Pairs a favorite flag with a default variant code string.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep

@Keep
data class CheckIsFavoriteResponse (
    val isFavorite : Boolean,
    val defaultVariantCode: String
)
