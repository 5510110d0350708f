package com.rallemex.shared.managers.model

/**
 * Where a category navigation click led: straight to a product listing, or to a sub menu.
 */
enum class SegmentCategoryNavigationClickedTo {
    LISTING,
    SUBMENU,
}
