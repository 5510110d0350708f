/*
 * Describes one search click, with its link, label, origin flags and optional position, deeplink
 * and shared-element pair.
 */
package com.seltavel.codex.models

import android.view.View

data class SearchClick(
    val isHistory: Boolean = false,
    val isSuggested: Boolean = false,
    val link: String,
    val eventLabel: String,
    val searchValue: String = "",
    val sharedElement: Pair<View, String>? = null,
    var listType: String?,
    var isAllResult: Boolean = false,
    val position: Int? = null,
    val deeplink: String? = null,
    val isBrandOrCategory: Boolean
)
