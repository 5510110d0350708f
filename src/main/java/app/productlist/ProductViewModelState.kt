package app.productlist

import app.lists.ViewFactory
import app.model6.CityModel
import app.model6.ProductListSegmentDataModel
import app.model6.SortItem
import com.base.models.Enums.RouterType
import java.util.HashMap

data class ProductViewModelState(var queryParams: String, val routerType: RouterType, val path: String, val fullDeepLink: String, var selectedCity: CityModel?, var pageCount: Int, var allFilters: List<Any?>, var productCountWithoutAds: Int, var isAppliedSuggestions: Boolean, val firstPageSegmentData: ProductListSegmentDataModel?, val isSearchedByEnter: Boolean, var isFilterApplied: Boolean, var sortType: SortItem?, val allSegmentRequests: List<Any?>, val campaignId: Int?, val queryForEvent: String, val initialized: Boolean, var isFromGarvaDex: Boolean) {

    // Query parameters of the deep link, parsed on first access
    private val lazyParams: Lazy<Any?> = lazy(ViewFactory(5, this))

    /**
     * Throws if the parsed params are not a HashMap. Null when there is no storeId entry,
     * otherwise the value is read as an Int (null when it is not a number).
     */
    fun getStoreId(): Int? = ((this.lazyParams.value as HashMap<*, *>)["storeId"] as String?)?.toIntOrNull()

    /**
     * Only the SEARCH_RESULT router type counts as a search result.
     */
    fun isSearchResult(): Boolean = this.routerType == RouterType.SEARCH_RESULT
}
