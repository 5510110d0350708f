package app.filter

import app.ui3.BoolUtils
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import java.util.HashMap
import app.util3.CommonUtils

/**
 * Utility class for building query parameters
 * for filtering operations.
 *
 * This class converts user-selected filters
 * into API-compatible query parameter maps.
 */
object FilterParamsBuilder {

    /**
     * Builds a map of query parameters
     * based on selected filters and request state.
     *
     * @param isSearch Indicates whether the request is a search operation
     * @param lastPath Current path or search keyword
     * @param queryParams Existing query parameters
     * @param selectedFilter Selected filter tree
     * @param page Current page number (default = 1)
     * @param categoryQueryParams Keys of the existing query parameters that are kept
     * @param dv Optional value sent as "dv" for keyword requests
     * @param orderBy Optional sorting value
     * @param cmpId Optional value sent as "cmpId"
     * @param keyword When not null, lastPath is sent as keyword
     *
     * @return Map of query parameters without empty keys or values
     */
    fun buildQueryParams(
        isSearch: Boolean,
        lastPath: String,
        queryParams: String,
        selectedFilter: List<RootFilter>,
        page: Int = 1,
        categoryQueryParams: List<String>,
        dv: Int? = null,
        orderBy: Int? = null,
        cmpId: Int? = null,
        keyword: String? = null,
    ): Map<String, String> {

        val targetMap = hashMapOf<String, String>()

        // Extract existing query params and keep only the category keys
        val queryParamMap = CommonUtils.parseQueryParams(queryParams)
            .filterKeys { it in categoryQueryParams }

        // Build filter-derived parameters
        val builtParamsMap = buildFilterMap(selectedFilter, queryParamMap)

        // Merge all parameters
        targetMap.putAll(queryParamMap)
        // Filter values are put after the kept query params, so the same key takes the filter
        // value.
        targetMap.putAll(builtParamsMap)

        // Optional common parameters
        orderBy?.let { targetMap["orderby"] = it.toString() }
        // These are set after the merge and replace any filter value with the same key.
        cmpId?.let { targetMap["cmpId"] = it.toString() }

        // Route-based or search-based request handling
        if (isSearch || keyword != null) {
            // dv is sent only with keyword requests. A request carries either "keyword" or "url",
            // never both.
            dv?.let { targetMap["dv"] = it.toString() }
            targetMap["keyword"] = lastPath
        } else {
            targetMap["url"] = lastPath
        }

        // page is always sent and replaces any "page" kept from the old params.
        targetMap["page"] = page.toString()

        // Remove entries with an empty key or value
        val sanitizedMap = targetMap.filter { it.value.isNotEmpty() && it.key.isNotEmpty() }

        // Empty values are dropped here, including unselected choices and non-positive prices.
        return sanitizedMap
    }

    /**
     * Builds a normalized query parameter map
     * from the selected filter tree.
     *
     * @param list Selected filter hierarchy
     * @param oldQueryParamMap Existing query parameters
     *
     * @return Query parameter map derived from filters
     */
    fun buildFilterMap(
        list: List<RootFilter>,
        oldQueryParamMap: Map<String, String>? = null,
    ): HashMap<String, String> {

        val queryMap = hashMapOf<String, String>()

        // The list order decides the result when two filters share a key.
        list.forEach { item ->

            when (item) {

                /*
                 * Checkbox filter:
                 * - Adds key only if selected OR previously exists
                 */
                is RootFilter.CheckBoxFilter -> {
                    val key = item.queryParam
                    // A deselected checkbox whose key was in the old params is sent as "false".
                    // The old "true" is overwritten when the maps are merged.
                    val shouldAdd = item.selected || oldQueryParamMap?.containsKey(key) == true

                    if (shouldAdd) {
                        queryMap[key] = item.selected.toString()
                    }
                }

                /*
                 * Price range filter.
                 * A value that is not positive is sent empty.
                 */
                is RootFilter.PriceFilter -> {
                    // Empty values stay in this map, and buildQueryParams removes them.
                    queryMap["min"] = BoolUtils.ifElse(
                        item.min > 0,
                        item.min.toString(),
                        ""
                    )
                    queryMap["max"] = BoolUtils.ifElse(
                        item.max > 0,
                        item.max.toString(),
                        ""
                    )
                }

                /*
                 * Choice filters.
                 * Sorting filters are skipped.
                 */
                is RootFilter.ChooseFilter -> {
                    val key = item.queryParam

                    if (item.type != FilterTypes.SORTING_FILTER) {
                        // Choice filters sharing a key are concatenated, so "1,2" and then "5"
                        // become "1,2,5". The comma is added only when both sides are non-empty.
                        val current = queryMap[key] ?: ""
                        val selectedValues = joinCategoryValues(item)

                        val separator = if (current.isNotEmpty() && selectedValues.isNotEmpty()) "," else ""
                        queryMap[key] = current + separator + selectedValues
                    }
                }

                /*
                 * Category filter.
                 */
                is RootFilter.CategoryFilter -> {
                    val key = item.queryParam
                    // Unlike choice filters, this overwrites any earlier value for the same key.
                    queryMap[key] = buildRootFilterValue(item)
                }
            }
        }

        return queryMap
    }

    /**
     * Joins selected filter values into a single
     * comma-separated query value.
     */
    private fun joinCategoryValues(item: RootFilter.ChooseFilter): String {
        // Checked items with itemId 3 and 7 give "3,7". If nothing is checked the result is "".
        val selectedValues = item.values
            .asSequence()
            .filter(::isFilterMarked)
            .joinToString(",", transform = ::getFilterLabel)
        return selectedValues
    }

    /** Checks if a category item is marked as checked. */
    internal fun isCategoryMarked(item: FilterItem) = item.isChecked

    /** Checks if a filter item is marked as checked. */
    internal fun isFilterMarked(item: FilterItem) = item.isChecked

    /** Returns the id of a category item as text. */
    internal fun getCategoryLabel(item: FilterItem): String = item.itemId.toString()

    /** Returns the id of a filter item as text. */
    internal fun getFilterLabel(item: FilterItem): String = item.itemId.toString()

    /**
     * Builds comma-separated values from a category filter.
     */
    private fun buildRootFilterValue(item: RootFilter.CategoryFilter): String {
        val d = item.mergedCategories
            .asSequence()
            .filter(::isCategoryMarked)
            .joinToString(",", transform = ::getCategoryLabel)
        return d
    }
}
