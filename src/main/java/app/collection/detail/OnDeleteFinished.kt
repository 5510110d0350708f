package app.collection.detail

/**
 * Posted when a delete request of the collection has finished, whether or not it succeeded.
 */
data object OnDeleteFinished : CollectionDetailState
