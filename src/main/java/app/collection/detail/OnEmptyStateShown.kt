package app.collection.detail

/**
 * Posted when the first page of the collection has been shown.
 */
data object OnEmptyStateShown : CollectionDetailState
