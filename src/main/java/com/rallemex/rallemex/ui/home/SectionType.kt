package com.rallemex.rallemex.ui.home

/**
 * The kind of a home page section, by the `type` code the home service gives each section. The
 * view model loads a widget's products only while the page holds that widget's type; the feed
 * shows each section with the holder of its kind.
 */
enum class SectionType(val value: Int) {
    SLIDER(1),
    BANNER(2),
    CAROUSEL(3),
    BRANDS(4),
    FEATURES(5),
    FIT_GRID(6),
    PRODUCT(7),
    OTHER_CATEGORIES(8),
    LAST_VISITOR_PRODUCT(9),
    FAVORITE_PRODUCT(10),
    LAST_SIMILAR_PRODUCT(11),
    FAVORITE_SIMILAR_PRODUCT(12),
    GIFT_DIARY(13);

    companion object {
        /** The section type of a code, or null for a code this version does not know. */
        @JvmStatic
        fun fromValue(value: Int): SectionType? = entries.firstOrNull { it.value == value }
    }
}
