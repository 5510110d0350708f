/*
 * Groups a feature's kind, type, name and items; only kindIds can be reassigned after creation.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ProductDetailFeatureModel(
    val kind: Int?,
    val type: Int?,
    val name: String?,
    val enable: Boolean?,
    val list: List<ProductDetailFeatureItemViewModel>?,
    val reload: Boolean,
    var kindIds: List<Int>?
)
