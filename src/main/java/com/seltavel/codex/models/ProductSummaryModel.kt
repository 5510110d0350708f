/*
 * Holds a list of summary items and two links, and only the item list is readable from outside.
 */
package com.seltavel.codex.models

data class ProductSummaryModel(
        private val marketPlaceLink: String,
        val productSummaryItems: List<SummaryItem>,
        private val refundLink: String
)
