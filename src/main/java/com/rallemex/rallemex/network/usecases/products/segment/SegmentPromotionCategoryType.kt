/*
 * Holds the promotion category kind; HOME carries the lower-case text home.
 */
package com.rallemex.rallemex.network.usecases.products.segment

enum class SegmentPromotionCategoryType(val desc: String) {
    HOME("home")
}
