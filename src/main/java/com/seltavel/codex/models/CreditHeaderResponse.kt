/*
 * Response model for a credit banner, with amount limits, selections, per-setting ranges and
 * types; @Keep stops code shrinkers removing or renaming it.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CreditHeaderResponse(
    val bannerImagePath: String,
    val bannerImageText: String,
    val creditSettings: List<CreditSetting>,
    val maxAmount: Int,
    val minAmount: Int,
    val selectedAmount: Int,
    val selectedMount: Int,
    val selectedMountCount: List<Int>,
    val selectedType: Int,
    val types: List<Type>
)
