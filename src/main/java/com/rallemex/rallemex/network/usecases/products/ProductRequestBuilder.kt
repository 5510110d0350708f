package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.corev2.extension.take
import com.seltavel.util.parseQueryString

object ProductRequestBuilder {

    /**
     * [isSearchResult] If true, [lastPath] is sent as keyword instead of url.
     * @param [lastPath] Sent as keyword when searching, otherwise as url path.
     * @param [dv] Sent only when [isSearchResult] is true or [storeSearchKeyword] is set.
     * @param [storeSearchKeyword] Only checked for null; when set, [lastPath] is sent as keyword.
     */
    fun build(
        isSearchResult: Boolean,
        lastPath: String,
        queryParams: String,
        selectedFilter: List<RootFilter>,
        pageCount: Int = 1,
        categoryQueryParams: List<String>,
        dv: Int? = null,
        sortType: Int? = null,
        campaignId: Int? = null,
        storeSearchKeyword: String? = null
    ): Map<String, String> {
        val tr = hashMapOf<String, String>()
        // Only the category params of the given query string are kept unchanged.
        val fullQueryMap = parseQueryString(queryParams)
        val safeCategoryMap = mutableMapOf<String, String>()
        fullQueryMap.forEach { (key, value) ->
            if (categoryQueryParams.contains(key)) {
                safeCategoryMap[key] = value
            }
        }

        val changableSelectedFilterMap = mapToQuery(selectedFilter, safeCategoryMap)
        // Category params as a base, then the selected filters on top
        tr.putAll(safeCategoryMap)

        // Selected filters override category params that share the same key.
        tr.putAll(changableSelectedFilterMap)
        sortType?.let {
            tr["orderby"] = it.toString()
        }
        campaignId?.let {
            tr["cmpId"] = it.toString()
        }
        // Keyword search, either global or within a store
        if (isSearchResult || storeSearchKeyword != null) {
            dv?.let {
                tr["dv"] = it.toString()
            }
            tr["keyword"] = lastPath
        } else {
            // Plain page, addressed by its url path
            tr["url"] = lastPath
        }

        tr["page"] = pageCount.toString()
        // Empty keys and values are dropped, so a price bound of 0 or an empty lastPath never
        // reaches the request.
        return tr.filter { it.value.isNotEmpty() && it.key.isNotEmpty() }
    }

    fun mapToQuery(
        list: List<RootFilter>,
        currentQueryMap: MutableMap<String, String>? = null
    ): HashMap<String, String> {
        val tr = hashMapOf<String, String>()
        list.forEach {
            when (it) {
                is RootFilter.CategoryFilter -> tr[it.queryParam] = mapToCategoryIds(it)
                is RootFilter.CheckBoxFilter -> {
                    // An unselected checkbox whose key is already in the query is sent as "false",
                    // overriding the value kept from the query string.
                    if (it.isSelected || (currentQueryMap != null && currentQueryMap.containsKey(it.queryParam))) {
                        tr[it.queryParam] = it.isSelected.toString()
                    }
                }
                is RootFilter.ChooseFilter -> {
                    // Sorting filters are skipped here; build sends the order only from sortType,
                    // as orderby.
                    if (it.type != FilterTypes.SORTING_FILTER) {
                        val last = tr[it.queryParam] ?: ""
                        val current = mapToChooseIds(it)
                        // Choose filters sharing a queryParam are merged: "1,2" then "5" gives
                        // "1,2,5"; the comma is added only when both sides are non-empty.
                        val separator = if (last.isNotEmpty() && current.isNotEmpty()) "," else ""
                        tr[it.queryParam] = last + separator + current
                    }
                }
                is RootFilter.PriceFilter -> {
                    // A non-positive bound becomes "", which build then removes.
                    tr["min"] = (it.min > 0).take(it.min.toString(), "")
                    tr["max"] = (it.max > 0).take(it.max.toString(), "")
                }
            }
        }
        return tr
    }

    private fun mapToCategoryIds(category: RootFilter.CategoryFilter) =
        category.sumList.filter { child -> child.isSelected }.joinToString(",") { f -> f.id.toString() }

    private fun mapToChooseIds(choose: RootFilter.ChooseFilter) =
        choose.values.filter { child -> child.isSelected }.joinToString(",") { f -> f.id.toString() }
}
