package app.collection2

import app.model6.Collection2

/**
 * Screen state for the collection list; equality compares all three fields.
 */
data class ViewState(val collections: List<Collection2>, val isEmptyState: Boolean, val isFavoriteAdded: Boolean)
