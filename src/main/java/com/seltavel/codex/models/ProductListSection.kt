/*
 * Describes one titled listing section, with optional elements and products, placed by position.
 */
package com.seltavel.codex.models

data class ProductListSection(
    val name: String,
    val title: String,
    val type: Int,
    val ratio: Double,
    val elements: List<ProductSectionElementModel>?,
    val products: List<ProductViewModel>?,
    val position: Int
)
