/*
 * Gives the product-list subcategory kind its path-style string in desc.
 */
package com.rallemex.rallemex.network.usecases.products.segment

enum class SegmentProductListSubCategoryType(val desc: String) {
    STORY("/story")
}
