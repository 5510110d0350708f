/*
 * Promotion main-selection kinds, each with its lower-case text in desc.
 */
package com.rallemex.rallemex.network.usecases.products.segment

enum class SegmentPromotionMainSelectionType(val desc: String) {
    GIFT("gift"), MARKETPLACE("marketplace")
}
