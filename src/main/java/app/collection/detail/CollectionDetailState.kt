package app.collection.detail

/**
 * A one-off state of the collection detail screen posted to its loading state (OnShareLink,
 * OnSaveCollection, OnNoFoundCollection).
 */
interface CollectionDetailState
