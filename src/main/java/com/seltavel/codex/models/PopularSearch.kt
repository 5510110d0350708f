/*
 * A popular search entry whose title falls back to a fixed label when none is given.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class PopularSearch(
    val title: String = "Popular Search",
    val imageUrl: String? = null
)
