package com.rallemex.rallemex.ui.search

/**
 * How a search was started: a typed query, a picked suggestion, or a click on a found product.
 */
enum class SearchEventType {
    SEARCH,
    SUGGEST,
    PRODUCT_CLICK,
}
