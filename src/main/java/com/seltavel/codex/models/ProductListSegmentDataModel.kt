/*
 * Carries the category, list type and page flags for one product list segment.
 */
package com.seltavel.codex.models

data class ProductListSegmentDataModel(
    val category: String?,
    val listType: String?,
    val isDailyOpportunityPage: Boolean,
    val opportunityPageType: Int?,
    val pageType: String?
)
