/*
 * Pairs an integer message with an optional weight, which is null when the caller omits it.
 */
package com.seltavel.codex.models

data class WarningAlertInfoModel(
    val message: Int,
    val weight: Int? = null
)
