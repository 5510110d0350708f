/*
 * Holds the display form of a section element: one image, no newImage, plus an optional category
 * type.
 */
package com.seltavel.codex.models

data class ProductSectionElementViewModel(
    val name: String,
    val link: String,
    val image: String,
    val ratio: Double,
    val searchImageUrl: String?,
    val promotionId: String,
    val position: Int,
    val categoryType: CategoryType?
)
