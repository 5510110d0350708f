/*
 * Suggestion group with a title and a mutable sequence, kept from code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class RecommendedSearchSuggestModel(
    val title: String,
    var sequence: Int,
    val suggestions: MutableList<Suggest>,
)
