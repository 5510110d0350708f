/*
 * Loads filter data through FilterGetUseCase and exposes each result as LiveData and as a Flow.
 * Every request is built from state and searchQuery, so those should be updated before
 * fetchFilters runs. Each subscription is handed to trackDisposable, and results land in
 * stateLiveData, which also supplies the default selected filters.
 */
package app.products.filter

import com.rallemex.rallemex.network.model.RootFilter
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.checkout.SessionStore
import app.checkout.card.LiveDataConsumer
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import app.util3.CommonUtils
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase

class FilterViewModel(val filterUseCase: FilterGetUseCase) : DisposableViewModel() {

    var state = FilterViewModelState(RouterType.NOT_FOUND, "", "", false)
    var searchQuery: String? = null

    val stateLiveData = MutableLiveData<FilterGetUseCase.Result>()
    /**
     * filterResults is the same object as stateLiveData, and stateFlow is built on it, so all
     * three see every posted result.
     */
    val filterResults: MutableLiveData<FilterGetUseCase.Result> = stateLiveData
    val stateFlow: Flow<FilterGetUseCase.Result> = filterResults.asFlow()

    //region Public API

    fun fetchFilters(
        selectedFilters: List<RootFilter> = getSelectedFilters(),
        queryParams: String = state.queryParams,
        isShowLoading: Boolean = true,
        skipProductRequest: Boolean = false
    ) {
        val request = FilterGetUseCase.Request(
            isSearchResult = state.routerType == RouterType.SEARCH_RESULT,
            path = state.path,
            queryParams = queryParams,
            selectedFilters = selectedFilters,
            isRegionRequired = state.isRegionRequired,
            regionList = SessionStore.location?.regionIdList,
            storeSearchKeyword = searchQuery,
            isShowLoading = isShowLoading,
            skipProductRequest = skipProductRequest
        )

        trackDisposable(
            filterUseCase.subscribeTo(request, LiveDataConsumer(stateLiveData, 5))
        )
    }

    fun addTrackingParams() {
        val params = CommonUtils.parseQueryParams(state.queryParams)
        val queryParamsList = mutableListOf<String>()

        params["storeId"]?.let { queryParamsList.add("storeId=$it") }
        params["cmpId"]?.let { queryParamsList.add("cmpId=$it") }

        // Only storeId and cmpId survive, joined in that order, e.g. storeId=5&cmpId=9; with
        // neither present queryParams becomes empty.
        val newQueryParams = queryParamsList.joinToString(separator = "&")
        state.queryParams = newQueryParams
        fetchFilters(selectedFilters = emptyList())
    }

    fun updateSearchQuery(
        query: String?,
        searchQuery: String?
    ) {
        val cleaned = query?.trim()
        this.searchQuery = cleaned

        // A non-null query, trimmed, wins over the parameter, e.g. " shoes " gives path "shoes";
        // both null give an empty path. The parameter shadows the property.
        val newPath = cleaned ?: searchQuery.orEmpty()
        state = state.copy(path = newPath)
    }

    /**
     * Empty until a result is posted, so the fetchFilters default then sends no selected filters.
     */
    fun getSelectedFilters(): List<RootFilter> =
        stateLiveData.value?.filters.orEmpty()

    //endregion
}
