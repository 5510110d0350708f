/*
 * Wraps a nullable list of suggestion items; @Keep keeps it through code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SearchSuggestModel(
    val searchSuggestionItems: List<SearchSuggestItem>?
)
