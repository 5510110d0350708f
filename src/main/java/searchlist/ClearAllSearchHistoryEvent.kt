package searchlist

/**
 * Asks the search screen to delete every stored history entry.
 */
object ClearAllSearchHistoryEvent : SearchEvent
