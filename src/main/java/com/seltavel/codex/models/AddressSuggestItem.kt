/*
 * Two display lines, primary and secondary, for one address suggestion.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AddressSuggestItem(
    val primary: String,
    val secondary: String
)
