/*
 * Groups preview and print images for one product detail value.
 */
package com.seltavel.codex.models

data class PersonalizedImage(
    val previewImages: List<PreviewImages>,
    private val printImages: List<PreviewImages>,
    private val productDetailValueId: String
)
