package searchlist

/**
 * The search screen's history list. The screen keeps one (historyAdapterDelegate) but shows its
 * history rows through SearchAdapter, so this holds no rows of its own.
 */
class SearchHistoryAdapter
