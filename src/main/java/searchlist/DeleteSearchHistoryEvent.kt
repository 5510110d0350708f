package searchlist

/**
 * Asks the search screen to delete the stored history entry with this key (its keyword).
 */
data class DeleteSearchHistoryEvent(val key: String) : SearchEvent
