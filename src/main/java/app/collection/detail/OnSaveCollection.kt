/*
 * Detail state carrying a message string about saving a collection.
 */
package app.collection.detail

data class OnSaveCollection(val message: String) : CollectionDetailState
