/*
 * Holds one search-suggestion result; every field is nullable with a default, and visible
 * categories are read through the filter below.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SearchSuggestSearchViewModel(
    var redirectLink: String? = "",
    var products: List<ProductViewModel>? = mutableListOf(),
    var suggestCategory: List<CategorySuggestModel>? = mutableListOf(),
    var productPageCount: Int? = 0,
    var productCount: Int? = 0,
    var showFirstSearchResult: Boolean? = false
) {
    fun getNonHiddenSuggestCategory(): List<CategorySuggestModel> {
        // orEmpty turns a null list into an empty one, then entries with isHidden true are
        // dropped.
        return suggestCategory.orEmpty().filterNot { it.isHidden }
    }
}
