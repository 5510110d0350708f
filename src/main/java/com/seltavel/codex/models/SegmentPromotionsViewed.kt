/*
 * Groups promotions seen together in one view, nesting SegmentPromotion entries for
 * kotlinx.serialization.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * category, promotions and main_selection have no defaults and must be supplied; listId maps to
 * list_id.
 */
@Serializable
data class SegmentPromotionsViewed(
    val category: String?,
    val promotions: List<SegmentPromotion>,
    @SerialName("main_selection") val main_selection: String,
    val pagination: Int? = null,
    @SerialName("page_type") val page_type: String? = null,
    @SerialName("list_id") val listId: String? = null,
    val url: String? = null,
)
