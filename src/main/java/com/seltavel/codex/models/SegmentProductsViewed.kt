/*
 * Holds one viewed product list (its products, paging, category, query and region) as a
 * kotlinx-serializable record, with snake_case JSON keys mapped through SerialName.
 */
package com.seltavel.codex.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding fails if category, main_selection or query is missing,
 * since they have no default; category and query still accept an explicit null.
 */
@Serializable
data class SegmentProductsViewed (
    @SerialName("list_id")
    val listId : String? = null,
    val pagination: Int = 0,
    val category : String?,
    @SerialName("list_type")
    val listType : String? = null,
    val products : List<SegmentProductV> = ArrayList(),
    val currency : String? = null,
    val main_selection : String,
    val path : String? = null,
    val url : String? = null,
    val query : String?,
    @SerialName("is_region_required")
    val isRegionRequired : Boolean? = null,
    @SerialName("city_id")
    val cityId : Int? = null,
)
