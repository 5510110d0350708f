/*
 * Holds the product-list type, whose only value carries the text Custom.
 */
package com.rallemex.rallemex.network.usecases.products.segment

enum class SegmentProductListType(val desc: String) {
    CUSTOM("Custom")
}
