package app.collection2

/**
 * Screen state for the collection list; equality compares all three fields.
 */
data class ViewState(val collections: List<Collection>, val isEmptyState: Boolean, val isFavoriteAdded: Boolean)
