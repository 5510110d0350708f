/*
 * Closed set of row kinds a sectioned list shows: an expandable category block, a titled carousel,
 * and a positioned banner with an aspect ratio.
 */
package com.seltavel.codex.models

sealed class SectionAdapterModel {
    /**
     * Keeps both closed and opened item lists plus a mutable categoriesExpanded flag, so one
     * instance can switch between them.
     */
    data class Category(
        val title: String,
        val categoryVisibleThreshold: Int,
        val closedItems: List<ProductSectionElementViewModel>,
        val openedItems: List<ProductSectionElementViewModel>,
        var categoriesExpanded: Boolean
    ) : SectionAdapterModel()

    data class Carousel(
        val title: String,
        val items: List<ProductSectionElementViewModel>
    ) : SectionAdapterModel()

    data class Banner(
        val items: List<ProductSectionElementViewModel>,
        val position: Int,
        val aspectRatio: Float
    ) : SectionAdapterModel()
}
