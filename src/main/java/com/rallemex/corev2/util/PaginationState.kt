/*
 * Immutable page position, where currentPage starts at starterPage unless it is given.
 */
package com.rallemex.corev2.util

data class PaginationState(
    val starterPage: Int = 1,
    val currentPage: Int = starterPage,
    val isLast: Boolean = false
)
