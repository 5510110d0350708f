/*
 * Holds one snapshot of what the product listing screen shows, with a default for every field, so
 * a no-argument instance is the blank state that resetState posts. getEmptyStateMessage uses the
 * other fields to decide whether the message appears as an empty state.
 */
package app.productlist

import app.model6.ConditionalInfo
import app.model6.ProductCategoryModel
import app.model6.ProductListSegmentDataModel
import app.model6.ProductSegmentListingEvent
import app.model6.RecommendedSearchSuggestModel
import app.model6.Store
import app.model6.SwitchSearchDescription
import common.text.ProductListScreenEventModel

/**
 * screenEventData is the only var, so it can change on an existing instance, while every other
 * change needs copy().
 */
data class ProductListViewState(
    val products: List<Any> = listOf(),
    val sections: List<Any> = listOf(),
    val subCategories: ProductCategoryModel? = null,
    val backgroundHex: String? = null,
    val message: String? = "",
    val noDataIsGone: Boolean = true,
    val isRegionRequired: Boolean = false,
    val isSearchResult: Boolean = false,
    val isFilterApplied: Boolean = false,
    var screenEventData: ProductListScreenEventModel? = null,
    val productCount: Int = 0,
    val recommendedSuggestModel: RecommendedSearchSuggestModel? = null,
    val segmentData: ProductListSegmentDataModel? = null,
    val segmentListingEvent: ProductSegmentListingEvent? = null,
    val categoryVisibleThreshold: Int? = null,
    val switchSearchDescription: SwitchSearchDescription? = null,
    val showAddressSelection: Boolean = false,
    val showFilterAndSortSelection: Boolean = false,
    val showSortSelection: Boolean = false,
    val showFilterSelection: Boolean = false,
    val conditionalInfo: ConditionalInfo? = null,
    val pageType: String? = null,
    val path: String? = null,
    val url: String? = null,
    val store: Store? = null,
    val storeSearch: String? = null,
    val openLocationSheet: Boolean = false,
    val locationRequired: Boolean = false,
    val searchBarText: String? = null,
    val shareLink: String? = null,
    val garvaDexBackButtonText: String = "",
    /** The link of the list's boost pass page, when the list offers one. */
    val boostPass: String? = null,
) {
    /**
     * Gives the message only for an empty, unfiltered list. For example, with no products and no
     * sections but a filter applied it returns null, so a filtered empty result never shows it.
     */
    fun getEmptyStateMessage(): String? {
        return if (!message.isNullOrEmpty() && products.isEmpty() && sections.isEmpty() && !isFilterApplied) message else null
    }
}
