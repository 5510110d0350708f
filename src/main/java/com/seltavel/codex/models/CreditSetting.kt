/*
 * Amount range together with its allowed mount counts, kept by @Keep against shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CreditSetting(
    val maxAmount: Int,
    val minAmount: Int,
    val mountCount: List<Int>
)
