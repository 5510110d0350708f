/*
 * Holds the list of collection states plus two display flags for rendering.
 */
package app.collection2

import app.model6.CollectionState

data class ViewState(val collections: List<CollectionState>, val isEmptyState: Boolean, val isFavoriteAdded: Boolean)
