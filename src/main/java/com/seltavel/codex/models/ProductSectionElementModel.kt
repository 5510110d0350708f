/*
 * Holds one raw section element with its link, images, ratio and promotion id. Only newImage and
 * searchImageUrl may be null.
 */
package com.seltavel.codex.models

data class ProductSectionElementModel(
    val name: String,
    val link: String,
    val image: String,
    val newImage: String?,
    val ratio: Double,
    val searchImageUrl: String?,
    val promotionId: String,
    val position: Int
)
