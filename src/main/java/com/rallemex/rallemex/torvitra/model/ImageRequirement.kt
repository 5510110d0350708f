/*
 * Immutable image constraint: an id, optional aspect ratio and minimum width and height.
 */
package com.rallemex.rallemex.torvitra.model

data class ImageRequirement(
    val id: Int,
    val aspectRatio: Double?,
    val minWidth: Int,
    val minHeight: Int,
)
