/*
 * Detail state carrying the short link from a successful collection share.
 */
package app.collection.detail

data class OnShareLink(val link: String) : CollectionDetailState
