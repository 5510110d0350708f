/*
 * Moshi-mapped search-suggest result holding a redirect link, products, suggested categories and
 * counts, plus a derived category list without hidden entries.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * All fields are vars, so a parsed instance can be edited in place; visibleSuggestCategory runs
 * its filter again on every read.
 */
data class SearchSuggestSearchViewModel(

    @field:Json(name = "redirectLink")
    var redirectLink: String? = "",
    @field:Json(name = "products")
    var products: List<ProductViewModel>?,

    @field:Json(name = "suggestCategory")
    var suggestCategory: List<CategorySuggestModel>?,

    @field:Json(name = "productPageCount")
    var productPageCount: Int? = 0,

    @field:Json(name = "productCount")
    var productCount: Int? = 0,

    @field:Json(name = "showFirstSearchResult")
    var showFirstSearchResult: Boolean? = false
) {


        // Suggested categories that are not hidden; a missing list counts as empty.
        val visibleSuggestCategory: List<CategorySuggestModel>
            get() = (suggestCategory ?: emptyList()).filter { !it.isHidden }.toList()


}
