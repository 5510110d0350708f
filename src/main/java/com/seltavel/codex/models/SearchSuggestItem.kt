/*
 * Pairs a text with a value; @Keep stops code shrinking from removing or renaming it.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class SearchSuggestItem(
    val text: String,
    val value: String
)
