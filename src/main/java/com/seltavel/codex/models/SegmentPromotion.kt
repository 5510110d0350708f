/*
 * Holds one promotion entry for kotlinx.serialization, with snake_case JSON keys set through
 * SerialName.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without main_selection, while every other field falls back to null when absent.
 */
@Serializable
data class SegmentPromotion(
    @SerialName("promotion_id") val promotion_id: String? = null,
    val creative: String? = null,
    val name: String? = null,
    val position: Int? = null,
    @SerialName("main_selection") val main_selection: String,
    @SerialName("target_url") val target_url: String? = null,
    @SerialName("page_type") val page_type: String? = null,
)
