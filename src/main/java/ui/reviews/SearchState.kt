/*
 * Holds the reviews screen's mutable paging and search fields, with a toString that labels it
 * State.
 */
package ui.reviews

data class SearchState(
    var isLastPage: Boolean,
    var cursor: String?,
    var noDataMessage: String,
    var currentSearchKeyword: String?
) {
    override fun toString(): String =
        "State(isLastPage=$isLastPage, cursor=$cursor, noDataMessage=$noDataMessage, currentSearchKeyword=$currentSearchKeyword)"
}
