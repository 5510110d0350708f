package app.collection.list

/**
 * An action sent by a collection card of the collection list (OnDetail, OnShare, OnMore,
 * OnAddProduct), each carrying the collection it was sent for.
 */
sealed interface CollectionAction
