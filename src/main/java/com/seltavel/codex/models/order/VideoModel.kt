/*
 * Pairs a video URL and its thumbnail with a variant id.
 */
package com.seltavel.codex.models.order

data class VideoModel(
    private val variantId: Int,
    val url: String,
    val thumbnail: String
)
