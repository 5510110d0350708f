package api

/**
 * What changed in the customer's collections and favourites; published on
 * AppBehaviour.collectionAndFavoriteState so that open screens reload. [isSilent] events change
 * the data without clearing a screen's search.
 */
sealed class CollectionStateEvents {

    /** A collection was created. */
    data class Created(val collectionGuid: String, val isSilent: Boolean) : CollectionStateEvents()

    /** The customer followed or unfollowed a collection. */
    data class FollowEvent(val collectionGuid: String) : CollectionStateEvents()

    /** A collection was deleted. */
    data class Removed(val collectionGuid: String, val isSilent: Boolean) : CollectionStateEvents()

    /** Products were added to or removed from a collection. */
    data class CollectionChanged(val collectionGuid: String, val isSilent: Boolean) : CollectionStateEvents()

    /** The favourites changed. */
    object Changed : CollectionStateEvents()

    /** A product was added to the favourites. */
    object FavoriteAdded : CollectionStateEvents()
}
