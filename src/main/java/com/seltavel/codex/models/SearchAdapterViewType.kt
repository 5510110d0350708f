/*
 * Defines the closed set of row kinds a search list can show, and each kind carries its own data.
 * The section and popular-search rows hold mutable fields that are set after construction. The
 * other kinds receive their values through their constructors.
 */
package com.seltavel.codex.models

import androidx.annotation.StringRes

sealed class SearchAdapterViewType {

    data object SearchEmptyModel : SearchAdapterViewType() {
        override fun toString(): String {
            return "SearchEmptyModel"
        }
    }

    class SearchSectionModel : SearchAdapterViewType() {
        /**
         * Stays 0 until the caller assigns a resource id.
         */
        var resId = 0
    }

    class PopularSearchModel : SearchAdapterViewType() {
        var popularSearches: List<PopularSearch>? = null
    }

    class Product(
        val product: ProductViewModel,
        val searchValue: String?
    ) : SearchAdapterViewType()

    class SuggestCategory(
        val category: CategorySuggestModel,
        val isFirstSuggestCategory: Boolean = false
    ) : SearchAdapterViewType()

    class SearchHistoryKeyModel(
        val key: String,
        val link: String,
        val isBrandOrCategory: Boolean
    ) : SearchAdapterViewType()

    /**
     * titleResId stays null unless a string resource is passed, and the clear control is shown by
     * default.
     */
    class SearchHistoryHeaderModel(
        @StringRes
        val titleResId: Int? = null,
        val isClearShow: Boolean = true
    ) : SearchAdapterViewType()
}
