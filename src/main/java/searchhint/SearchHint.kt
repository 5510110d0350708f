package searchhint

import searchlist.SearchHistoryManager

/** The newest search in the history, or null when it is empty. */
val <T> SearchHistoryManager<T>.query: String?
    get() = items.firstOrNull()?.let(keyExtractor)

/** The search box hint: the last search, or null when there is none. */
object SearchHint {
    fun get(query: String?): String? = query?.takeIf { it.isNotBlank() }
}
