/*
 * Maps product-list category kinds to path-like string suffixes held in desc.
 */
package com.rallemex.rallemex.network.usecases.products.segment

enum class SegmentProductListCategoryType(val desc: String) {
    CATEGORY("/category"), CAROUSEL("/carousel"), BANNER("")
}
