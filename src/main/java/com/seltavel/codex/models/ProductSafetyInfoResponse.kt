/*
 * Wraps a response's safety info entries, and @Keep shields the class from code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ProductSafetyInfoResponse(
    val safetyInfo: List<SafetyInfo>
)
