/*
 * Describes one navigation entry with display flags and text, and nests subCategories of the same
 * type, so the entries form a tree.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Only id has a default, so every other field must be supplied, and only subtitle may be null.
 */
@Keep
data class CategoryItemModel(
    val name: String,
    val link: String,
    val icon: String,
    val id: Int = 0,
    val selected: Boolean,
    val subCategories: List<CategoryItemModel>,
    val isForYouNavigation: Boolean,
    val searchImageUrl: String,
    val isBold: Boolean,
    val isChild: Boolean,
    val showDivider: Boolean,
    val categoryImage: String,
    val categoryDisplayType: Int,
    val isAllProduct: Boolean,
    val subtitle: String?
)
