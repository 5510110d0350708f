/*
 * Drives a product listing or search screen: it keeps a mutable ProductListFilterState, turns it
 * into ProductGetUseCase requests, and merges each page of results into a ProductListViewState
 * that the UI observes through LiveData. applyRouteParameters seeds the filter state from the
 * route and starts the product, coupon and conditional discount loads. Filter, sort, search and
 * city changes call resetFilters, adjust filterState and reload. loadPage asks for further pages
 * until the loaded count reaches the product count in the view state. Each handled page also feeds
 * analytics and segment use cases. Every use case call goes through attach with a callback, and
 * those callbacks write the results back through the LiveDataHolder instances.
 */
package com.rallemex.rallemex.ui.products.list

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.base.AppSettings
import com.base.extensions.toDate
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RealtimeMarketingModel
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.coupon.BranchCouponsGetUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersViewedSegmentUseCase
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductListingConditionalDiscountUseCase
import com.rallemex.rallemex.network.usecases.products.ProductRealtimeMarketingGetUseCase
import com.rallemex.rallemex.network.usecases.products.segment.ProductsSegmentUseCase
import com.rallemex.rallemex.network.usecases.products.segment.PromotionSegmentUseCase
import com.rallemex.rallemex.network.usecases.products.segment.SegmentProductListCategoryType
import com.rallemex.corev2.extension.getOrZero
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.CityModel
import com.seltavel.codex.models.ConditionalDiscountsResponse
import com.seltavel.codex.models.CouponsBranchModel
import com.seltavel.codex.models.ProductBannerViewModel
import com.seltavel.codex.models.ProductCategoryModel
import com.seltavel.codex.models.ProductListCategoryViewModel
import com.seltavel.codex.models.ProductViewModel
import com.seltavel.codex.models.RecommendedSearchSuggestModel
import com.seltavel.codex.models.SectionAdapterModel
import com.seltavel.codex.models.SortItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.AppConstants
import unnamed.ConditionalDiscountItem
import unnamed.ConditionalDiscountState
import unnamed.LiveDataHolder
import unnamed.ProductBundleFactory
import unnamed.ProductListFilterState
import app.productlist.ProductListViewState
import unnamed.ProductRouterType
import unnamed.SegmentHeaderModel
import unnamed.remoteConfig

/**
 * Each injected use case is run only through attach(useCase.execute(request) { ... }); its
 * callback either updates one of the state holders below or forwards a result to the analytics
 * manager.
 */
class ProductListViewModel(
    private val analytic: AnalyticsManager,
    private val productRealtimeMarketingGetUseCase: ProductRealtimeMarketingGetUseCase,
    private val branchCouponsGetUseCase: BranchCouponsGetUseCase,
    private val productGetUseCase: ProductGetUseCase,
    private val vouchersViewedSegmentUseCase: VouchersViewedSegmentUseCase,
    private val productsSegmentUseCase: ProductsSegmentUseCase,
    private val promotionSegmentUseCase: PromotionSegmentUseCase,
    private val productListingConditionalDiscountUseCase: ProductListingConditionalDiscountUseCase
) : CSViewModel() {

    /**
     * Set to true each time a product result is handled and back to false in resetFilters, so it
     * shows whether the current filter or search has produced any response yet.
     */
    var productsLoaded: Boolean = false
        private set

    /**
     * Holds the trimmed text from applySearchText. loadProducts sends it as the request's query,
     * and handleProductsResult copies it into the view state.
     */
    var searchText: String? = null
        private set

    /**
     * Replaced through copy in applyRouteParameters, applySearchText and on page 1 of
     * handleProductsResult, but mutated in place elsewhere (page, filters, sort, loadedCount,
     * isFiltered, city, promotionRequests). In-place changes therefore land on whichever instance
     * is current at that moment.
     */
    private var filterState = ProductListFilterState()

    private var queryString: String = ""

    /**
     * Single source of the screen state. handleProductsResult reads the current value back through
     * state and writes the merged result here.
     */
    private val viewState = LiveDataHolder(ProductListViewState())

    val state: LiveData<ProductListViewState> = viewState.toLiveData()

    private val realtimeMarketingState = LiveDataHolder<RealtimeMarketingModel>()

    /**
     * Unlike the other holders, this one is exposed through toSingleEvent rather than toLiveData.
     * loadProducts pushes a disabled model on page 1 before any new realtime marketing result
     * arrives.
     */
    val realtimeMarketingEvent: LiveData<RealtimeMarketingModel> =
        realtimeMarketingState.toSingleEvent()

    private val couponsBranchState = LiveDataHolder<CouponsBranchModel>()

    val couponsBranch: LiveData<CouponsBranchModel> = couponsBranchState.toLiveData()

    private val conditionalDiscountState = LiveDataHolder<ConditionalDiscountState>()

    val conditionalDiscounts: LiveData<ConditionalDiscountState> =
        conditionalDiscountState.toLiveData()

    /**
     * Read from the remote config key "ads_timeout" as a Number. loadProducts multiplies it by
     * 1000 for the request timeout, so a config value of 3 is sent as 3000.
     */
    private val adsTimeout: Number by remoteConfig("ads_timeout")

    val adsTimeoutValue: Long
        get() = adsTimeout.toLong()

    /**
     * True only when a branch was passed to applyRouteParameters; that method maps the value -1 to
     * null.
     */
    val hasConditionalDiscount: Boolean
        get() = filterState.branchId.isNotNull()

    val queryStringValue: String
        get() = filterState.queryString

    /**
     * Rewrites each subcategory's query in place according to the parent's type. With type 1, a
     * null or empty query becomes "". With any other type, a non-empty query becomes null. All
     * other cases keep their value. For example, a type 2 parent turns a child query "q=1" into
     * null. The !! cannot fail, because the loop body only runs when category is non-null.
     */
    fun normalizeCategory(category: ProductCategoryModel?): ProductCategoryModel? {
        category?.categories.orEmpty().forEach { categoryModel ->
            categoryModel.query =
                if (categoryModel.query.isNullOrEmpty() && category!!.type == 1) {
                    ""
                } else if (!categoryModel.query.isNullOrEmpty() && category!!.type != 1) {
                    null
                } else {
                    categoryModel.query
                }
        }

        // A null category, or one with no subcategories, yields null, so the caller treats it as
        // having no category.
        return if (category?.categories.isNullOrEmpty()) null else category
    }

    /**
     * Sorting filters never count. Every other filter counts as active by its own rule. A price
     * filter with min 0 and max 500 is active, while one with 0 and 0 is not.
     */
    val hasActiveFilters: Boolean
        get() {
            return filterState.filters.any { filter ->
                if (filter.type == FilterTypes.SORTING_FILTER) {
                    false
                } else {
                    when (filter) {
                        is RootFilter.CategoryFilter -> {
                            filter.possibleCategories?.any { it.isChecked } == true
                        }

                        is RootFilter.CheckBoxFilter -> {
                            filter.isSelected
                        }

                        is RootFilter.ChooseFilter -> {
                            filter.values.any { it.isChecked }
                        }

                        is RootFilter.PriceFilter -> {
                            filter.max != 0L || filter.min != 0L
                        }
                    }
                }
            }
        }

    val hasSort: Boolean
        get() = filterState.sort != null

    /**
     * Seeds the whole filter state from the route and then starts loading. routerType must map to
     * a known ProductRouterType, because the !! throws otherwise.
     */
    fun applyRouteParameters(
        routerType: String,
        link: String,
        queryString: String,
        deepLink: String,
        city: CityModel?,
        isRestoreSearch: Boolean,
        branchId: Int,
        activeUrl: String?
    ) {
        // The deep link's "orderby" parameter, when present, must be numeric, since toInt throws
        // on any other text. For example, "orderby=3" becomes a SortItem built from 3, an empty
        // string and true.
        val orderBy = Uri.parse(deepLink).getQueryParameter("orderby")
        val selectedSort = if (orderBy != null) {
            SortItem(orderBy.toInt(), "", true)
        } else {
            null
        }
        filterState = filterState.copy(
            queryString = queryString,
            routerType = ProductRouterType.from(routerType)!!,
            link = link,
            deepLink = deepLink,
            city = city,
            isRestoreSearch = isRestoreSearch,
            sort = selectedSort,
            // -1 means no branch was given
            branchId = if (branchId != -1) branchId else null,
            activeUrl = activeUrl ?: ""
        )
        // Category selection is only tracked outside search pages, and trackCategorySelection also
        // skips an empty link.
        if (!filterState.isSearchPage) trackCategorySelection(link)

        // The product load starts first. The coupon and conditional discount fetches return
        // immediately when no branch id was set above.
        refreshProducts()
        fetchCouponsBranch()
        fetchConditionalDiscount()

        // The raw nullable activeUrl goes into the view state, while filterState stores "" in
        // place of null.
        viewState.value = viewState.value
            ?.copy(activeUrl = activeUrl)
    }

    val isFiltered: Boolean
        get() = filterState.isFiltered

    /**
     * A request is made only while fewer products have been loaded than the view state's
     * productCount. With 40 loaded and a count of 40, nothing happens. With no view state, the
     * count falls back to 0 and no page is loaded.
     */
    fun loadPage(page: Int) {
        if (filterState.loadedCount < (viewState.value?.productCount ?: 0)) {
            filterState.page = page
            loadProducts()
        }
    }

    /**
     * Merges one page of results into the view state and then fires the impression, realtime
     * marketing, category, suggestion, product segment and section view tracking for that page.
     */
    private fun handleProductsResult(result: ProductGetUseCase.Result) {
        productsLoaded = true
        val list = result.productListCategoryViewModel

        // A fresh ProductListViewState stands in when nothing has been published yet, for example
        // right after resetFilters.
        val currentState = state.value ?: ProductListViewState()

        val products = list.products.orEmpty()
        // Positions are page-local and restart at 0 for every page, so the first product of page 2
        // also gets position 0.
        products.forEachIndexed { index, product ->
            product.position = index // mutating the processed objects
        }

        // New products are appended to those already shown; resetFilters is what empties the list
        // between searches.
        val newProductList = currentState.products + products
        // Sections, the search suggestion and the category are taken from the first response that
        // provides them. Later pages do not replace them once they are set.
        val newSectionList = currentState.sections
            .ifEmpty { result.sections.orEmpty() }
        val currentRealtimeMarketing = currentState.recommendedSearchSuggest

        val realtimeMarketingSuggestion = currentRealtimeMarketing ?: list.recommendedSearchSuggest
        val currentCategory = currentState.category ?: normalizeCategory(list.productCategory)
        val hasItems = newProductList.isNotEmpty() || newSectionList.isNotEmpty()
        // The segment header and the stored segmentData are only taken from page 1; later pages
        // pass a null promotion.
        val promotion = if (filterState.page == 1) {
            filterState = filterState.copy(segmentData = list.segmentData)
            SegmentHeaderModel(
                list.segmentData?.keyword,
                list.segmentData?.title,
                list.segmentData?.isVisible == true,
                filterState.listingTitle,
                list.segmentData?.imageUrl
            )
        } else {
            null
        }

        // The copy below starts from the latest published state, so properties beyond the
        // positional arguments keep their current values.
        val latestState = state.value!!

        // These copy arguments are positional. They bind in order to ProductListViewState's
        // leading constructor properties, so reordering either this list or that constructor
        // silently shifts values into the wrong fields.
        viewState.setThreadingValue(
            latestState.copy(
                newProductList,
                newSectionList,
                currentCategory,
                list.description,
                list.title,
                hasItems,
                list.isCampaign,
                filterState.isSearchPage,
                filterState.isFiltered,
                promotion,
                list.totalCount,
                realtimeMarketingSuggestion,
                list.segmentData,
                list.segmentListingEvent,
                list.listingType,
                list.switchSearchDescription,
                list.isFilterVisible,
                list.isSortVisible,
                list.isCategoryVisible,
                list.conditionalInfo,
                list.segmentData?.segmentName,
                list.categoryName,
                list.categoryImage,
                list.store,
                searchText,
                filterState.activeUrl
            )
        )
        // The running total that loadPage compares against productCount; it grows by each page's
        // pageProductCount.
        filterState.loadedCount = filterState.loadedCount + list.pageProductCount

        // Tracking runs in a coroutine after the state is published. trackProductImpressions moves
        // its own work onto Dispatchers.Default.
        viewModelScope.launch {
            trackProductImpressions(list.products)
            fetchRealtimeMarketing(list.products.orEmpty())
            trackCategoryView(list)
        }

        // Inserts the recommended search suggestion into the product list at most once per reset,
        // guarded by isSuggestionAdded.
        appendSuggestion(list.recommendedSearchSuggest)
        // A filtered listing reports a Filtered segment event with the active filters. Otherwise a
        // Viewed event is sent with the referrer path and activeUrl.
        if (filterState.isFiltered) {
            executeProductsSegment(
                ProductsSegmentUseCase.Request.Filtered(
                    segmentTitle = state.value?.segmentListingEvent?.segmentTitle,
                    viewTitle = state.value?.segmentListingEvent?.viewTitle,
                    searchedWord = filterState.segmentData?.keyword,
                    segmentProducts = list.products,
                    page = filterState.page,
                    filters = filterState.filters
                )
            )
        } else {
            val referrerPath = getReferrerPath()

            executeProductsSegment(
                ProductsSegmentUseCase.Request.Viewed(
                    segmentTitle = state.value?.segmentListingEvent?.segmentTitle,
                    viewTitle = if (state.value?.conditionalInfo != null) {
                        "Conditional Discount"
                    } else {
                        state.value?.segmentListingEvent?.viewTitle
                    },
                    searchedWord = filterState.segmentData?.keyword,
                    segmentProducts = list.products,
                    page = filterState.page,
                    listingType = filterState.isListingPage,
                    url = referrerPath,
                    urlReferrer = AppConstants.BASE_URL + "/" + referrerPath,
                    className = filterState.activeUrl
                )
            )
        }

        // Section and subcategory views are reported after every page, using the merged section
        // list and the category chosen above.
        trackSectionViews(newSectionList, currentCategory)
    }

    /**
     * Looks the clicked product up by code among the ProductViewModel items only, so suggestions
     * and other list entries are skipped. An unknown code sends nothing.
     */
    fun trackProductClick(productCode: String, creative: String?) {
        val product = viewState.value?.products
            ?.filterIsInstance<ProductViewModel>()
            ?.firstOrNull { it.productCode == productCode }
        val referrerPath = getReferrerPath()

        if (product != null) {
            val navigationType = creative?.lowercase(AppConstants.LOCALE)
            val listingEvent = viewState.value?.segmentListingEvent
            val className = filterState.queryString
            // Outside search, the referrer is BASE_URL, a slash and the referrer path. On search
            // pages it comes from the view state's urlReferrer.
            val urlReferrer = if (!filterState.isSearchPage) {
                AppConstants.BASE_URL + "/" + referrerPath
            } else {
                state.value?.urlReferrer
            }
            executeProductsSegment(
                ProductsSegmentUseCase.Request.Clicked(
                    segmentProduct = product,
                    navigationType = navigationType,
                    segmentListingEvent = listingEvent,
                    url = referrerPath,
                    urlReferrer = urlReferrer,
                    className = className,
                    keywordSearch = product.isKeywordSearch
                )
            )
        }
    }

    /**
     * Applies a new city, clears all filter and view state, and reloads products and conditional
     * discounts; coupons are not refetched here.
     */
    fun resetRealtimeMarketingEvent(city: CityModel?) {
        setCity(city)
        resetFilters()
        loadProducts()
        fetchConditionalDiscount()
    }

    val sortItem: SortItem?
        get() = filterState.sort

    /**
     * An empty label string, for example when no filter is checked, sends no event.
     */
    private fun trackFiltering(filterTitle: String) {
        if (filterTitle.isNotEmpty()) {
            analytic.sendEvent("Filtreleme", filterTitle)
        }
    }

    private fun trackCategorySelection(link: String) {
        if (link.isNotEmpty()) {
            analytic.sendEvent("Kategori Seçimi", link)
        }
    }

    /**
     * Adds one promotion request for the category's subcategories and one per banner, carousel or
     * category section to filterState.promotionRequests. It then sends a snapshot of that whole
     * list, which still includes entries added by earlier calls that have not been removed.
     */
    private fun trackSectionViews(
        sectionList: List<SectionAdapterModel>,
        category: ProductCategoryModel?
    ) {
        category?.categories?.let { subCategoryList ->
            filterState.promotionRequests.add(
                PromotionSegmentUseCase.Request.Viewed.SubCategory(
                    categoryKey = filterState.link,
                    categories = subCategoryList,
                    categoryIndex = state.value?.title
                )
            )
        }
        sectionList.forEach { section ->
            when (section) {
                is SectionAdapterModel.Banner -> {
                    val banners = section.items.map {
                        ProductBannerViewModel(
                            it.id,
                            it.name,
                            it.imageUrl,
                            it.position.toString(),
                            it.order.toString(),
                            it.creative
                        )
                    }
                    filterState.promotionRequests.add(
                        PromotionSegmentUseCase.Request.Viewed.Category(
                            categoryKey = filterState.link,
                            category = banners,
                            categoryType = SegmentProductListCategoryType.BANNER,
                            title = state.value?.title
                        )
                    )
                }

                is SectionAdapterModel.Carousel -> {
                    val carousels = section.items.map {
                        ProductBannerViewModel(
                            it.id,
                            it.name,
                            it.imageUrl,
                            it.position.toString(),
                            it.order.toString(),
                            it.creative
                        )
                    }
                    filterState.promotionRequests.add(
                        PromotionSegmentUseCase.Request.Viewed.Category(
                            categoryKey = filterState.link,
                            category = carousels,
                            categoryType = SegmentProductListCategoryType.CAROUSEL,
                            title = state.value?.title
                        )
                    )
                }

                is SectionAdapterModel.Category -> section
                    .items
                    .subList(0, section.visibleCount).map {
                        ProductBannerViewModel(
                            it.id,
                            it.name,
                            it.imageUrl,
                            it.position.toString(),
                            it.order.toString(),
                            it.creative
                        )
                    }.let { sections ->
                        filterState.promotionRequests.add(
                            PromotionSegmentUseCase.Request.Viewed.Category(
                                categoryKey = filterState.link,
                                category = sections,
                                categoryType = SegmentProductListCategoryType.CATEGORY,
                                title = state.value?.title
                            )
                        )
                    }

                else -> {}
            }
        }
        attach(
            promotionSegmentUseCase.execute(
                PromotionSegmentUseCase.Request.RequestList(
                    promotions = filterState.promotionRequests.toList(),
                    title = state.value?.title
                )
            ) { handlePromotionsViewed(it) }
        )
    }

    /**
     * The item list label is "Banner" when isBanner is true and "Carousel" otherwise, with
     * eventName as the third event argument.
     */
    fun trackProductListing(eventName: String, isBanner: Boolean) {
        val itemList = if (isBanner) "Banner" else "Carousel"
        analytic.sendEvent("Ürün Listeleme", itemList, eventName)
    }

    /**
     * Builds product bundles keyed by product code and name, and uses the first banner's title, if
     * there is a banner, as the list title.
     */
    private fun trackCategoryView(productListCategoryViewModel: ProductListCategoryViewModel) {
        val items = ProductBundleFactory.createBundles(
            productListCategoryViewModel.products,
            { item -> item.productCode },
            { item -> item.name }
        )

        analytic.trackProductListView(
            productListCategoryViewModel.banners?.getOrNull(0)?.title,
            items
        )
    }

    /**
     * Reports each advert at most once: the model's pending flag is cleared before sending, so
     * later binds of the same item send nothing.
     */
    fun trackAdvertImpression(advertItemModel: ProductViewModel) {
        if (advertItemModel.ads != null && advertItemModel.isAdImpressionPending) {
            advertItemModel.isAdImpressionPending = false
            analytic.trackAdImpression(
                advertItemModel.adName ?: "",
                filterState.sourceType,
                listOf(advertItemModel.ads!!.adId),
                advertItemModel.ads!!.trackingUrls ?: emptyList()
            )
        }
    }

    /**
     * Maps each segment result type to its own analytics call; any other result type is ignored.
     */
    private fun executeProductsSegment(request: ProductsSegmentUseCase.Request) {
        attach(
            productsSegmentUseCase.execute(request) {
                when (it) {
                    is ProductsSegmentUseCase.Result.OnViewed -> {
                        analytic.trackProductsViewed(it.viewedData)
                    }

                    is ProductsSegmentUseCase.Result.OnClicked -> {
                        analytic.trackProductClicked(it.clickedData)
                    }

                    is ProductsSegmentUseCase.Result.OnFiltered -> {
                        analytic.trackProductsFiltered(it.viewedData)
                    }

                    else -> {}
                }
            }
        )
    }

    fun sendPromotionClick(
        request: PromotionSegmentUseCase.Request.Clicked,
        fromCategoryEvent: Boolean = false
    ) {
        // Category events get a promotionId built from the current link and the creative, for
        // example link "shoes" and creative "top" give "shoes/top".
        val finalRequest = if (fromCategoryEvent) {
            request.copy(
                promotionId = "${filterState.link}/${request.creative}"
            )
        } else {
            request
        }
        attach(promotionSegmentUseCase.execute(finalRequest) { handlePromotionClicked(it) })
    }

    private fun handlePromotionClicked(result: PromotionSegmentUseCase.Result) {
        if (result is PromotionSegmentUseCase.Result.OnClicked) {
            analytic.trackPromotionClicked(result.clickedData)
        }
    }

    /**
     * Reports at most the first three products, for example 2 of 2 or 3 of 5. If any of those
     * three has a null price, the whole event is dropped rather than sent with a gap.
     */
    private suspend fun trackProductImpressions(
        pProducts: List<ProductViewModel>?
    ) {
        withContext(Dispatchers.Default) {
            if (!pProducts.isNullOrEmpty()) {
                val count = 3.coerceAtMost(pProducts.size)
                val ids = arrayOfNulls<String>(count)
                val names = arrayOfNulls<String>(count)
                val price = DoubleArray(count)

                for (i in 0 until count) {
                    ids[i] = String.format("\"%s\"", pProducts[i].productCode)
                    names[i] = pProducts[i].productCode
                    val productPrice = pProducts[i].price ?: return@withContext
                    price[i] = productPrice.value
                }
                analytic.trackProductListImpressions(names, price)
            }
        }
    }

    /**
     * Does nothing without a branch id; the result is shaped by handleConditionalDiscounts.
     */
    fun fetchConditionalDiscount() {
        if (filterState.branchId == null) return
        attach(
            productListingConditionalDiscountUseCase.execute(filterState.branchId!!) {
                handleConditionalDiscounts(it)
            }
        )
    }

    private fun fetchVouchersViewed(couponsBranchModel: CouponsBranchModel) {
        attach(
            vouchersViewedSegmentUseCase.execute(
                VouchersViewedSegmentUseCase.Request.Seller(
                    seller = couponsBranchModel
                )
            ) { handleVouchersViewed(it) }
        )
    }

    /**
     * Outside search, this is the page path when both activeUrl and pagePath are set. Otherwise it
     * is the link plus the query, joined by "?" only when the query is non-empty, for example
     * "shoes" and "color=red" give "shoes?color=red". On search pages it is the view state's
     * searchReferrerPath.
     */
    fun getReferrerPath(): String? {
        val referrerPath = if (!filterState.isSearchPage) {
            if (filterState.activeUrl.isEmpty() || filterState.pagePath.isEmpty()) {
                filterState.link +
                        (if (filterState.queryString.isNotEmpty()) "?" else "") +
                        filterState.queryString
            } else {
                filterState.pagePath
            }
        } else {
            state.value?.searchReferrerPath
        }
        return referrerPath
    }

    private fun handleVouchersViewed(result: VouchersViewedSegmentUseCase.Result) {
        analytic.trackVouchersViewed(result.segmentModel)
    }

    /**
     * Only an all-viewed result with a non-empty list is forwarded; everything else is dropped.
     */
    private fun handlePromotionsViewed(result: PromotionSegmentUseCase.Result) {
        if (result is PromotionSegmentUseCase.Result.OnAllViewed) {
            result.viewedData?.let {
                if (it.isNotEmpty()) {
                    analytic.trackPromotionsViewed(it)
                }
            }
        }
    }

    /**
     * The reset runs first, so the new filters land on a cleared filter state. isFiltered is only
     * set to true when at least one filter was passed.
     */
    fun applySelectedFilters(filters: List<RootFilter>) {
        resetFilters()
        filterState.filters = filters

        if (filters.isNotEmpty()) {
            filterState.isFiltered = true
        }
        loadProducts()

        viewModelScope.launch {
            val filtered = buildFilterLabels(filters)
            trackFiltering(filtered)
        }
    }

    /**
     * The sort is stored after the reset, so the labels tracked below come from whatever filters
     * the reset left behind.
     */
    fun applySort(sort: SortItem?) {
        resetFilters()
        filterState.sort = sort
        loadProducts()

        viewModelScope.launch {
            val filtered = buildFilterLabels(filterState.filters)
            trackFiltering(filtered)
        }
    }

    /**
     * Only stores the query for the next request; it does not trigger a load.
     */
    fun setSearchQuery(value: String) {
        filterState.queryString = value
        queryString = value
    }

    fun setCity(city: CityModel?) {
        filterState.city = city
    }

    /**
     * The trimmed search text also becomes the listing link, or "" when it is null, and the screen
     * state is cleared. With isSearched true, the caller is left to start the load.
     */
    fun applySearchText(query: String?, isSearched: Boolean) {
        searchText = query?.trim()
        filterState = filterState.copy(link = searchText ?: "")

        resetFilters()
        viewState.value = viewState.value?.copy(searchText = searchText)

        if (!isSearched) loadProducts()
    }

    /**
     * Inserts the suggestion once per reset, and only outside search pages. A sequence past the
     * end is clamped, so 10 with four products inserts at index 4 and rewrites suggestion.sequence
     * to 4. The flag is set even when nothing is inserted.
     */
    fun appendSuggestion(suggestion: RecommendedSearchSuggestModel?) {
        val currentProducts = state.value?.products.orEmpty().toMutableList()

        if (filterState.isSuggestionAdded) return

        val mergedList = if (suggestion != null && !filterState.isSearchPage) {
            if (suggestion.sequence >= currentProducts.size) {
                suggestion.sequence = currentProducts.size
            }
            currentProducts.add(suggestion.sequence, suggestion)
            currentProducts.toList()
        } else {
            state.value?.products.orEmpty()
        }

        viewState.value = viewState.value?.copy(products = mergedList, promotion = null)
        filterState.isSuggestionAdded = true
    }

    /**
     * Reloads with the current filter state unchanged.
     */
    fun refreshProducts() {
        loadProducts()
    }

    /**
     * Publishes a disabled model so observers drop any earlier realtime marketing content.
     */
    fun resetRealtimeMarketing() {
        realtimeMarketingState.setThreadingValue(RealtimeMarketingModel(isEnabled = false))
    }

    /**
     * Callers set their new filter, sort or text after this, so the next load starts from an empty
     * view state. Whatever ProductListFilterState.reset clears no longer applies.
     */
    private fun resetFilters() {
        productsLoaded = false
        viewState.value = ProductListViewState()
        filterState.reset()
    }

    /**
     * The coupon request pairs the branch id with the current page path; no request is made
     * without a branch id.
     */
    fun fetchCouponsBranch() {
        if (filterState.branchId == null) return

        val request = BranchCouponsGetUseCase.Request(
            filterState.branchId!!,
            filterState.pagePath
        )
        attach(branchCouponsGetUseCase.execute(request) { handleCouponsBranch(it) })
    }

    private fun handleCouponsBranch(couponsBranchModel: CouponsBranchModel) {
        // Coupons are published, and a vouchers-viewed event sent, only when the coupon text is
        // non-empty.
        if (!couponsBranchModel.couponText.isNullOrEmpty()) {
            couponsBranchState.setThreadingValue(couponsBranchModel)
            fetchVouchersViewed(couponsBranchModel)
        }
    }

    /**
     * Keeps discounts whose end date parses, shows at most two of them, and flags the header when
     * more than two remain. For example, five discounts with one unparsable end date leave four:
     * the header flag is true and the list is the header plus two discounts. With none left, the
     * list is empty and has no header.
     */
    private fun handleConditionalDiscounts(response: ConditionalDiscountsResponse) {
        val activeDiscounts = response.conditionalDiscounts
            ?.filter { it.endDate.toDate() != null }
        val header = ConditionalDiscountItem.Header(
            response.title,
            activeDiscounts?.size.getOrZero() > 2
        )
        val mappedDiscount = activeDiscounts
            ?.map { ConditionalDiscountItem.Discount(it) }
            ?.take(2)
        val list: MutableList<ConditionalDiscountItem> = mutableListOf()
        if (mappedDiscount?.size.getOrZero() > 0) list.add(header)
        mappedDiscount?.forEach {
            list.add(it)
        }
        conditionalDiscountState.setThreadingValue(ConditionalDiscountState(list, response))
    }

    /**
     * Builds the request from the current filter state. It counts as a search only for the
     * SEARCH_RESULT router type, and the page size comes from AppSettings.
     */
    fun loadProducts() {
        val request = ProductGetUseCase.Request(
            isSearch = filterState.routerType == ProductRouterType.SEARCH_RESULT,
            parentCategoryKey = filterState.link,
            userQuery = filterState.queryString,
            filters = filterState.filters,
            page = filterState.page,
            size = AppSettings.getInstance().pageSize,
            timeout = adsTimeoutValue * 1000,
            selectedOrderByTypeId = filterState.sort?.id,
            adJson = filterState.adJson,
            query = searchText
        )
        // A first-page load clears realtime marketing before the request, so a stale event is not
        // shown for the new listing.
        if (filterState.page == 1) resetRealtimeMarketing()

        attach(productGetUseCase.execute(request) { handleProductsResult(it) })
    }

    /**
     * When enabled, realtime marketing is only fetched for page 1. When disabled, a disabled model
     * is published for every page.
     */
    private fun fetchRealtimeMarketing(products: List<ProductViewModel>) {
        if (filterState.isRealtimeMarketingEnabled) {
            if (filterState.page == 1) {
                val request = ProductRealtimeMarketingGetUseCase.Request(
                    filterState.link,
                    products
                )
                attach(
                    productRealtimeMarketingGetUseCase.execute(request) {
                        realtimeMarketingState.setThreadingValue(it)
                    }
                )
            }
        } else {
            realtimeMarketingState.setThreadingValue(RealtimeMarketingModel(isEnabled = false))
        }
    }

    fun getSourceTypeName() = filterState.sourceType.name

    /**
     * Collects readable labels on Dispatchers.Default: checked category and choice names, the
     * title of each selected checkbox, and a price range for every price filter, even 0 - 0.
     * Labels are joined with ", ", so checked "Red" and "Blue" plus a 100 to 500 price give "Red,
     * Blue, 100 - 500" followed by the currency.
     */
    private suspend fun buildFilterLabels(filters: List<RootFilter>): String =
        withContext(Dispatchers.Default) {
            val labels = ArrayList<String>()
            for (filter in filters) {
                val filterLabels: List<String?> = when (filter) {
                    is RootFilter.CategoryFilter ->
                        filter.sumList.filter { it.isChecked }.map { it.name.orEmpty() }

                    is RootFilter.CheckBoxFilter ->
                        listOf(
                            if (filter.isSelected) filter.title.orEmpty()
                            else null
                        )

                    is RootFilter.ChooseFilter ->
                        filter.values.filter { it.isChecked }.map { it.name.orEmpty() }

                    is RootFilter.PriceFilter ->
                        listOf("${filter.min} - ${filter.max} ${filter.currency}")
                }
                // Unselected checkboxes contribute null and are dropped here, so they add no empty
                // entry to the joined string.
                labels.addAll(filterLabels.filterNotNull())
            }
            labels.joinToString { it }
        }
}
