/*
 * Mutable holder pairing an optional remaining-time model with a flag defaulting to false.
 */
package com.rallemex.rallemex.network.model

import com.seltavel.codex.models.RemainingTimeModel

data class RealtimeMarketingModel(
    var remainingTimeModel: RemainingTimeModel? = null,
    var showRemainingTime: Boolean = false
)
