package app.model

import searchlist.SearchEvent

/**
 * A tap on a keyword or suggestion row of the search list. stateChangeSource is the row's
 * position (null when unknown); addRemove is true for keyword rows.
 */
data class SearchClickEvent(
    val addRemove: Boolean,
    val isBrandMode: Boolean = false,
    val keyword: String,
    val searchTerm: String,
    val categoryId: String = "",
    val type: String,
    val isFilterMode: Boolean = false,
    val stateChangeSource: Int?,
    val link: String? = null,
    val brandOrCategory: Boolean,
) : SearchEvent
