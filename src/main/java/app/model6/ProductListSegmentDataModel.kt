/*
 * Holds segment data for a product list page. Every field is nullable except
 * isDailyOpportunityPage, which is a non-null Boolean.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductListSegmentDataModel(
    @Json(name = "category")
    val category: String?,
    @Json(name = "listType")
    val listType: String?,
    @Json(name = "isDailyOpportunityPage")
    val isDailyOpportunityPage: Boolean,
    @Json(name = "opportunityPageType")
    val opportunityPageType: Int?,
    @Json(name = "pageType")
    val pageType: String?,
)
