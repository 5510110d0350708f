/*
 * Holds one page of filtered segment products, with list details, filters and sort order, decoded
 * with kotlinx.serialization.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only category and sort lack defaults, so their keys must be present when decoding; missing lists
 * become empty, and pagination becomes zero.
 */
@Serializable
data class SegmentProductsFiltered(
    @SerialName("list_id") val listId: String? = null,
    @SerialName("list_type") val listType: String? = null,
    val category: String?,
    val products: List<SegmentProductV> = ArrayList(),
    val pagination: Int = 0,
    val filters: List<SegmentProductsFilters> = ArrayList(),
    val sort: String
)
