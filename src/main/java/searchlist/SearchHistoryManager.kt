package searchlist

/**
 * The search history shown on the search screen: [items] is the current list (newest first), each
 * entry keyed by [keyExtractor]; every change of the list is handed to [onChange].
 */
class SearchHistoryManager<T>(
    val keyExtractor: (T) -> String,
    val onChange: (List<T>) -> Unit
) {
    val items: MutableList<T> = mutableListOf()

    /** Replaces the list with a stored one, without reporting a change. */
    fun replaceSnapshot(snapshot: List<T>) {
        items.clear()
        items.addAll(snapshot)
    }
}
