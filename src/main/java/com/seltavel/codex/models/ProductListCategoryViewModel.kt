/*
 * Carries everything one product listing screen needs in a single object: the category and its
 * products, banners and highlighted items, the store and branch, segment data, and flags that
 * decide whether address, filter and sort selection are shown or required.
 */
package com.seltavel.codex.models

/**
 * As a data class, its equality, hashCode and copy cover every constructor property. The var
 * properties can be reassigned after construction, while val ones such as the selection flags stay
 * fixed. Only dv has a default, so every other argument must be passed.
 */
data class ProductListCategoryViewModel(
    var categoryName: String?,
    var isAlternate: Boolean,
    val showSuggestion: Boolean,
    var branch: BranchDetailViewModel?,
    var title: String?,
    var message: String?,
    var storeId: Int?,
    var banners: List<ProductBannerViewModel>?,
    var productCount: Int,
    var backgroundColor: String?,
    var subCategoryModel: ProductCategoryModel?,
    var hasOldPrice: Boolean?,
    var products: List<app.model6.ProductViewModel>?,
    var highlightedProducts: List<ProductViewModel>?,
    var isRegionRequired: Boolean,
    val segmentData: ProductListSegmentDataModel?,
    val segmentListingEventViewModel: ProductSegmentListingEvent?,
    val firstProductDetailValueId: Int?,
    val homepageSwitchStatus: Int,
    var productCountWithoutAds : Int,
    var mainFilter: MainFilter?,
    var recommendedSearchSuggestModel: RecommendedSearchSuggestModel?,
    val switchSearchDescription: SwitchSearchDescription?,
    val showAddressSelection: Boolean,
    val mandatoryAddressSelection: Boolean,
    val showFilterAndSortSelection: Boolean,
    val showSortSelection: Boolean,
    val showFilterSelection: Boolean,
    val categoryVisibleThreshold: Int,
    val sections: List<ProductListSection>?,
    val conditionalInfo: ConditionalInfoModel?,
    val shareLink: String?,
    val path: String?,
    val link: String?,
    val store: Store?,
    /** Returned by the listing and sent again with the ad request. */
    val dv: Int? = null,
)
