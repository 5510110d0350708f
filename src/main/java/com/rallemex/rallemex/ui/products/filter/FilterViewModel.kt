/*
 * Builds filter requests from router, search and region state, then publishes the filter results
 * for observers. updateRouterState and setSearchText fill a private state object. applyFilters
 * combines that state with the chosen filters into a use-case request. Each result the callback
 * delivers goes into one holder that feeds both the observable and the single-event streams.
 * getCurrentFilters reads from that same holder, so the filters sent again by default are those of
 * the last published result.
 */
package com.rallemex.rallemex.ui.products.filter

import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.ui.CSViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CartUtils
import kotlinx.coroutines.Dispatchers
import app.util3.CommonUtils
import unnamed.LiveDataHolder
import com.base.models.Enums.RouterType

class FilterViewModel(private val filterGetUseCase: FilterGetUseCase) : CSViewModel() {

    /**
     * Most setters replace this with a copy, but setRegionRequired changes its var field in place.
     */
    private var state = FilterViewModelState()

    private val resultLiveData = LiveDataHolder<FilterGetUseCase.Result>()
    val filtersLiveData = resultLiveData.toLiveData()
    val singleEventFilters = resultLiveData.toSingleEvent()

    private var searchText: String? = null

    fun updateRouterState(routerType: String, queryParams: String, lastSegment: String) {
        // The state is replaced only after this coroutine finishes building the query string, so a
        // request sent before then still carries the earlier router type, query and path.
        viewModelScope.launch {
            state = state.copy(
                routerType = RouterType.fromValue(routerType),
                queryParams = buildQueryString(queryParams),
                path = lastSegment
            )
        }
    }

    // Keeps only the storeId and cmpId parameters of the given query string
    private suspend fun buildQueryString(queryParams: String): String {
        return withContext(Dispatchers.IO) {
            val storeId = CommonUtils.parseQueryParams(queryParams)["storeId"]
            val cmpId = CommonUtils.parseQueryParams(queryParams)["cmpId"]

            // For example, if only cmpId=7 is present the result is "cmpId=7", and if neither key
            // is present nothing is kept.
            when {
                storeId != null && cmpId != null -> "storeId=$storeId&cmpId=$cmpId"
                storeId != null && cmpId == null -> "storeId=$storeId"
                storeId == null && cmpId != null -> "cmpId=$cmpId"
                else -> ""
            }
        }
    }


    fun setRegionRequired(regionRequired: Boolean) {
        state.isRegionRequired = regionRequired
    }

    fun setSearchText(searchText: String?, urlPath: String?) {
        // The trimmed search text takes priority over urlPath for the path. A blank search such as
        // "  " trims to an empty but non-null string, so it still replaces urlPath. When both are
        // null the path becomes empty.
        this.searchText = searchText?.trim()
        state = state.copy(path = this.searchText ?: urlPath.orEmpty())
    }

    fun updateSelectedFilters(filters: List<RootFilter> = getCurrentFilters()) {
        applyFilters(filters)
    }

    fun getApiHandler(): ApiHandler {
        return filterGetUseCase.apiHandler
    }

    fun getCurrentFilters(): List<RootFilter> = resultLiveData.getValue()?.filters ?: emptyList()

    fun getQueryParams(): String = state.queryParams

    /**
     * Sends a request with no selected filters and keeps the current path, query params and region
     * settings.
     */
    fun resetFilters() {
        viewModelScope.launch {
            updateSelectedFilters(emptyList())
        }
    }

    /**
     * Defaults resend the last result's filters with the stored query params. The region list is
     * read at call time.
     */
    fun applyFilters(filters: List<RootFilter> = getCurrentFilters(), newQueryParams: String = state.queryParams) {
        val filterRequest = FilterGetUseCase.Request(
            isSearchResult = state.isSearchResult,
            path = state.path,
            queryParams = newQueryParams,
            selectedFilters = filters,
            isRegionRequired = state.isRegionRequired,
            regionList = CartUtils.getRegionIdList(),
            storeSearchKeyword = searchText,
            skipProductRequest = false
        )
        // Results passed to the callback are stored through publishResult, which updates both
        // exposed streams.
        attach(filterGetUseCase.execute(filterRequest) { publishResult(it) })
    }

    private fun publishResult(result: FilterGetUseCase.Result) {
        resultLiveData.setValue(result)
    }

    private data class FilterViewModelState(
        val routerType: RouterType = RouterType.NOT_FOUND,
        var queryParams: String = "",
        val path: String = "",
        var isRegionRequired: Boolean = false
    ) {
        /**
         * Only the SEARCH_RESULT router type marks the request as a search result.
         */
        val isSearchResult get() = routerType == RouterType.SEARCH_RESULT
    }
}
