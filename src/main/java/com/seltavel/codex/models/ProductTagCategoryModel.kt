/*
 * Holds one link string, and @Keep stops code shrinking from removing or renaming it.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ProductTagCategoryModel(
    val link: String
)
