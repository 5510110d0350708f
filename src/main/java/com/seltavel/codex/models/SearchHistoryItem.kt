/*
 * Stores a past search entry that can be converted into a history row.
 */
package com.seltavel.codex.models

data class SearchHistoryItem(
    val key: String,
    val link: String,
    val isBrandOrCategory: Boolean,
) {

    /**
     * Copies the key, link and flag unchanged into a SearchHistoryKeyModel.
     */
    fun toKeyModel() = SearchAdapterViewType.SearchHistoryKeyModel(key, link, isBrandOrCategory)
}
