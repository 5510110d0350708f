/*
 * Carries one section's settings, elements and products. As a data class, its equals, hashCode and
 * copy use only the constructor fields.
 */
package com.seltavel.codex.models

data class HomeSectionsViewModel(
    val name: String,
    private val title: String,
    val type: Int,
    val segmentType: Int,
    val ratio: Double,
    val elements: List<HomeSectionElementViewModel>,
    val products: List<ProductViewModel>,
    private val id: Int,
    val link: String,
    var countDownDateTime: String,
    private val position: String
) {
    private var index: Int = 0
}
