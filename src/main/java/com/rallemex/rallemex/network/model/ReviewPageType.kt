package com.rallemex.rallemex.network.model

/**
 * The page a product review list is shown on, sent to product-reviews as its "type" query value.
 */
enum class ReviewPageType(val value: Int) {
    COMMENT_SEARCH(1),
    SIMILAR_PRODUCT_SHEET(2)
}
