/*
 * Wraps a list of navigation category items; @Keep keeps the class and its members.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CategoriesModel(
    val navigations: List<CategoryItemModel>
)
