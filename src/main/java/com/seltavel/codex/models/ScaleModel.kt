/*
 * Groups customization property items with an optional name, a detail id and a required flag.
 */
package com.seltavel.codex.models

data class ScaleModel(
    val items: List<ProductDetailCustomizationPropertyModel>,
    val name: String?,
    val detailId: Int,
    val isRequired: Boolean
)
