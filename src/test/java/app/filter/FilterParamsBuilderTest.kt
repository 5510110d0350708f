/*
 * Calls FilterParamsBuilder.buildQueryParams with fixed filters and compares the whole returned
 * map, so any extra or missing key fails the test.
 */
package app.filter

import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product list's query from the chosen filters: old query params survive only under the
 * category keys, filter values win over them, choices sharing a key are joined, sorting and
 * unset prices are left out, and a search sends its text as keyword instead of url.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FilterParamsBuilderTest {

    private fun item(id: Int, checked: Boolean) = FilterItem(id, "item $id", checked)

    private fun choose(key: String, type: FilterTypes, vararg items: FilterItem) =
        RootFilter.ChooseFilter(key, type, items.toList(), type == FilterTypes.SORTING_FILTER, key, null)

    @Test
    fun chosenFiltersBecomeTheListQuery() {
        val filters = listOf(
            choose("brand", FilterTypes.NORMAL_FILTER, item(3, true), item(4, false), item(7, true)),
            choose("brand", FilterTypes.NORMAL_FILTER, item(9, true)),
            choose("sort", FilterTypes.SORTING_FILTER, item(1, true)),
            RootFilter.PriceFilter("Price", "price", max = 500, min = 0, currency = "TL"),
            RootFilter.CheckBoxFilter("Fast", "fast", false, null, 1, null, null, null, false),
        )

        val query = FilterParamsBuilder.buildQueryParams(
            isSearch = false,
            lastPath = "shoes",
            queryParams = "storeId=5&fast=true&utm=x",
            selectedFilter = filters,
            page = 2,
            categoryQueryParams = listOf("storeId", "fast"),
            orderBy = 3,
        )

        // Worked through: utm is dropped because it is not a category key. The old fast=true
        // becomes false from the unchecked checkbox. Brand joins the checked 3 and 7 with 9 from
        // the second brand filter and skips the unchecked 4. The sort choice is left out, and
        // orderBy 3 gives orderby. Min 0 is left out while max 500 stays. Url and page come from
        // lastPath and page.
        assertEquals(
            mapOf(
                "storeId" to "5", "fast" to "false", "brand" to "3,7,9", "max" to "500",
                "orderby" to "3", "url" to "shoes", "page" to "2",
            ),
            query,
        )
    }

    @Test
    fun aSearchSendsKeywordAndDvAndAnUnknownOldCheckboxStaysOut() {
        val query = FilterParamsBuilder.buildQueryParams(
            isSearch = true,
            lastPath = "red dress",
            queryParams = "",
            selectedFilter = listOf(RootFilter.CheckBoxFilter("Fast", "fast", false, null, 1, null, null, null, false)),
            categoryQueryParams = emptyList(),
            dv = 1,
            cmpId = 12,
        )

        // An unchecked checkbox whose key is not in the old params adds nothing. The search text
        // goes out under keyword with no url, and page defaults to 1.
        assertEquals(mapOf("keyword" to "red dress", "dv" to "1", "cmpId" to "12", "page" to "1"), query)
    }
}
