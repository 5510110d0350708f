/*
 * Detail state for a collection that was not found, carrying the message to show.
 */
package app.collection.detail

data class OnNoFoundCollection(val message: String) : CollectionDetailState
