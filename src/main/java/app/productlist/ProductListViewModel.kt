/*
 * Runs a product listing screen. requestState holds the path, query, filters, sort and page
 * number. loadProducts, loadNextPage and applyFilterSelection turn that state into use-case calls,
 * and each subscription is handed to trackDisposable. Results come back through
 * ProductListCallback and ProductListEventConsumer, each built with this view model, and the
 * screen observes viewState, progressFlow and conditionalDiscountState. Run resetState before
 * loading a new first page, so that pageCount returns to 1.
 */
package app.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.model6.RealtimeMarketingModel
import app.component.FavoriteIcons
import app.segment.SearchRequestUseCase
import app.segment.SegmentPromotionUseCase
import app.survey.RemoteConfigProvider
import app.ui3.distinctUntilChanged
import app.ui3.setOrPostValue
import coupon.segment.CouponSegmentUseCase
import common.text.ConditionalDiscountViewState
import com.base.helper.analytics.SegmentManager
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.coupon.BranchCouponsGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductListingConditionalDiscountUseCase
import com.rallemex.rallemex.network.usecases.products.ProductRealtimeMarketingGetUseCase
import com.rallemex.rallemex.ui.products.list.ProductListCallback
import com.rallemex.shared.managers.AnalyticsManager

class ProductListViewModel(
    val analytics: AnalyticsManager,
    private val productMarketingUseCase: ProductRealtimeMarketingGetUseCase,
    private val branchCouponsUseCase: BranchCouponsGetUseCase,
    private val productGetUseCase: ProductGetUseCase,
    @JvmField val couponSegmentUseCase: CouponSegmentUseCase,
    private val filterUseCase: SearchRequestUseCase,
    private val filterSelectionUseCase: SegmentPromotionUseCase,
    private val conditionalDiscountUseCase: ProductListingConditionalDiscountUseCase,
    private val appBehaviour: AppBehaviour,
    private val savedStateHandle: SavedStateHandle,
    @JvmField val segmentManager: SegmentManager,
) : DisposableViewModel() {

    var isRefreshing = false
    var isLoadingMore = false
    /**
     * Passed as storeSearchKeyword on every loadProducts request.
     */
    var searchQuery: String? = null
    private val _progressFlow = MutableLiveData<RealtimeMarketingModel>()
    val progressFlow = _progressFlow.distinctUntilChanged()

    /**
     * Starts with a default ProductListViewState rather than null, and resetState swaps in a new
     * default only while a value is present.
     */
    private val _viewState = MutableLiveData(ProductListViewState())
    val viewState = _viewState

    private val _navigationFlow = MutableLiveData<Any>()
    val navigationFlow = _navigationFlow

    private val _filterEventsFlow = MutableLiveData<Any>()
    val filterEventsFlow = _filterEventsFlow

    /** The filter header's state: the view state while the list shows its filter and sort bar, else null. */
    val headerState: ProductListViewState? get() = _viewState.value?.takeIf { it.showFilterAndSortSelection }

    /** The conditional-discount rows that ProductListEventConsumer builds from the store's response. */
    @JvmField
    val conditionalDiscountState = MutableLiveData<ConditionalDiscountViewState>()

    // Timeout in seconds, converted to milliseconds for the product request
    private val productMarketingTimeout by lazy(RemoteConfigProvider(2))

    /**
     * Read at construction before campaignDataFlagged, because property initializers run in
     * declaration order; this read passes clear = false and the next one passes clear = true.
     */
    @JvmField
    var campaignDataCategory = segmentManager.getCampaignData(
        page = RouterType.PRODUCT_LIST, clear = false
    )

    @JvmField
    var campaignDataFlagged = segmentManager.getCampaignData(
        page = RouterType.PRODUCT_LIST, clear = true
    )

    /**
     * Returns paging to the first page. Both loading flags drop, and the view state goes back to
     * its defaults under a lock on _viewState, so the null check and the set happen together. Only
     * pageCount, productCountWithoutAds and isAppliedSuggestions are reset, so path, filters and
     * sort carry over to the next loadProducts.
     */
    fun resetState() {
        isRefreshing = false
        isLoadingMore = false
        synchronized(_viewState) {
            if (_viewState.value != null) {
                _viewState.setOrPostValue(ProductListViewState())
            }
        }
        requestState.pageCount = 1
        requestState.productCountWithoutAds = 0
        requestState.isAppliedSuggestions = false
    }

    var requestState: ProductViewModelState = ProductViewModelState(
        "", RouterType.NOT_FOUND, "", "", null, 1, emptyList(), 0, false, null, false, false, null,
        arrayListOf(), null, "", false, false
    )

    /**
     * Builds one request from the current requestState. Only RootFilter entries of allFilters are
     * sent, and the pending favourites are copied into a new HashSet at call time. The timeout is
     * scaled from seconds, so a configured 3 becomes 3000 ms.
     */
    fun loadProducts() {
        val searchResult = requestState.isSearchResult()

        if (requestState.pageCount == 1) {
            _progressFlow.setOrPostValue(RealtimeMarketingModel())
        }

        trackDisposable(
            productGetUseCase.execute(
                ProductGetUseCase.Request(
                    isSearchResult = searchResult,
                    lastPath = requestState.path,
                    queryParams = requestState.queryParams,
                    selectedFilter = requestState.allFilters.filterIsInstance<RootFilter>(),
                    pageCount = requestState.pageCount,
                    favorites = HashSet(FavoriteIcons.pendingFavoriteIcons),
                    advertTimeOutMillis = (productMarketingTimeout as Long) * 1000,
                    sortType = requestState.sortType?.id,
                    campaignId = requestState.campaignId,
                    storeSearchKeyword = searchQuery
                ),
                ProductListCallback(this)
            )
        )
    }

    /**
     * Requests the store's conditional discounts, not product data. It makes no request when
     * requestState has no store id, and its consumer gets 1 here and 2 in applyFilterSelection.
     */
    fun loadNextPage() {
        val storeId = requestState.getStoreId() ?: return
        trackDisposable(conditionalDiscountUseCase.execute(storeId, ProductListEventConsumer(this, 1)))
    }

    /**
     * Keeps the generic (checkbox) filters flagged as quick filters. Returns an empty list when
     * none match.
     */
    fun getGenericFilters(): ArrayList<RootFilter.CheckBoxFilter> {
        // Returns a new ArrayList, so callers can add or remove entries without changing
        // allFilters.
        return requestState.allFilters.filterIsInstance<RootFilter.CheckBoxFilter>()
            .filter { it.isQuickFilter }.toCollection(ArrayList())
    }

    /**
     * For listings, builds the path, then ? and the query params only when they are non-empty.
     * When both queryForEvent and fullDeepLink are set, fullDeepLink is returned as is instead.
     * For search results, returns the view state's path, which may be null.
     */
    fun getRequestUrl(): String? {
        return if (!requestState.isSearchResult()) {
            if (requestState.queryForEvent.isEmpty() || requestState.fullDeepLink.isEmpty()) "${requestState.path}${if (requestState.queryParams.isNotEmpty()) "?" else ""}${requestState.queryParams}" else requestState.fullDeepLink
        } else _viewState.value?.path
    }

    /**
     * Sorting ChooseFilters are dropped first, so a sort choice alone never counts as active. A
     * price filter counts when either bound is nonzero, e.g. min 0 and max 500, and a category
     * filter with null possibleCategories counts as inactive.
     */
    fun hasActiveFilters(): Boolean {
        return requestState.allFilters.filterIsInstance<RootFilter>()
            .filter { (it as? RootFilter.ChooseFilter)?.type != FilterTypes.SORTING_FILTER }.any {
            when (it) {
                is RootFilter.CheckBoxFilter -> it.selected
                is RootFilter.ChooseFilter -> it.values.any { value -> value.isChecked }
                is RootFilter.PriceFilter -> it.min != 0L || it.max != 0L
                is RootFilter.CategoryFilter -> it.possibleCategories?.any { p -> p.isChecked } ?: false
            }
        }
    }

    /**
     * When flagged, sends a copy whose creative is prefixed with the current path, so path /shoes
     * and creative banner give /shoes/banner, and the caller's request stays unchanged.
     */
    fun applyFilterSelection(request: SegmentPromotionUseCase.Request.Clicked, isFlagged: Boolean) {
        trackDisposable(filterSelectionUseCase.execute(if(isFlagged) request.copy(creative = "${requestState.path}/${request.creative}").let {
            it
        } else request, ProductListEventConsumer(this, 2)))
    }

}
