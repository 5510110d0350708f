/*
 * Stores a past search entry and converts it into a row for the search list.
 */
package app.model6

data class SearchHistoryItem(
    val key: String,
    val link: String,
    val isBrandOrCategory: Boolean = false
) {
    fun toSearchLinkItem(): SearchItem.SearchLinkItem {
        return SearchItem.SearchLinkItem(key, link, isBrandOrCategory = isBrandOrCategory)
    }
}
