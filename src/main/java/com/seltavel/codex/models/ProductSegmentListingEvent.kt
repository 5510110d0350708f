/*
 * Holds the tracking data for a product segment listing, where every field is nullable and may be
 * absent.
 */
package com.seltavel.codex.models

data class ProductSegmentListingEvent(
    val category0: String?,
    val category1: String?,
    val position: Int?,
    val listId: String?,
    val listType: String?,
    val webLink: String?,
    val url: String?
)
