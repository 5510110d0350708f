/*
 * Mutable name-value pair for a variant; data class supplies equality.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class VariantDetailModel(
    var name: String,
    var value: String
)
