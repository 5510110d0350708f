/*
 * Parses filter JSON with the app's Moshi setup and checks the RootFilter list it builds. The
 * sections come out as sorting, possible categories, normal filters, price, then generic filters,
 * which is not the order they appear in the JSON. A price entry is present even when the body has
 * none.
 */
package app.filter.parser

import apifactory.ApiServiceFactory
import app.model6.FilterResponse
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The filter list is polymorphic: each JSON section becomes its own RootFilter kind, in a fixed order. */
class FilterResponseAdapterTest {
    private val adapter = ApiServiceFactory.createMoshi().adapter(FilterResponse::class.java)

    @Test fun sectionsBecomeTheirFilterKindsInFixedOrder() {
        val json = """{
          "genericFilters":[{"name":"Fast delivery","type":{"id":5,"queryName":"fast"},"isSelected":true,"icon":"i.png",
            "detailId":9,"toolTipText":null,"backgroundColor":"#fff","borderColor":"#000","isQuickFilter":true}],
          "priceFilters":{"name":"Price","type":{"id":3,"queryName":"price"},"min":10,"max":250,"currency":"EUR"},
          "normalFilters":[{"id":4,"name":"Brand","type":{"id":1,"queryName":"brand"},
            "values":[{"valueName":"A","valueId":1,"isSelected":true},{"valueName":"B","valueId":2,"isSelected":false}]}],
          "possibleCategories":{"name":"suggest","title":"Category","type":{"id":2,"queryName":"cat"},
            "values":[{"name":"Shoes","id":7,"isSelected":false}]},
          "sortingFilters":{"name":"Sort","type":{"id":4,"queryName":"sort"},
            "values":[{"name":"Cheapest","id":1,"isSelected":true}]}
        }"""

        val list = adapter.fromJson(json)!!.list!!

        assertEquals(
            listOf(RootFilter.ChooseFilter::class, RootFilter.CategoryFilter::class, RootFilter.ChooseFilter::class,
                RootFilter.PriceFilter::class, RootFilter.CheckBoxFilter::class),
            list.map { it::class })
        val sorting = list[0] as RootFilter.ChooseFilter
        // The sorting section becomes a ChooseFilter flagged as sorting, first in the list.
        assertTrue(sorting.isSorting)
        assertEquals(FilterTypes.SORTING_FILTER, sorting.filterType)
        val brand = list[2] as RootFilter.ChooseFilter
        assertEquals("brand", brand.queryParam)
        // Only value 1 is selected, so the brand's selected value reads as that id in brackets.
        assertEquals("(1)", brand.selectedValue)
        val price = list[3] as RootFilter.PriceFilter
        assertEquals(10L, price.min)
        // The JSON's min 10 and max 250 come out as Long values.
        assertEquals(250L, price.max)
        val generic = list[4] as RootFilter.CheckBoxFilter
        // isSelected true in the generic section becomes the checkbox's checked state.
        assertTrue(generic.isChecked)
        assertEquals(null, generic.toolTipText)
    }

    @Test fun aBodyWithoutSectionsStillGetsThePriceEntry() {
        val list = adapter.fromJson("{}")!!.list!!

        assertEquals(1, list.size)
        val price = list[0] as RootFilter.PriceFilter
        // With no priceFilters section, both bounds are -1.
        assertEquals(-1L, price.min)
        assertEquals(-1L, price.max)
    }
}
