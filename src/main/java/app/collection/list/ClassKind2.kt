package app.collection.list

/** Action for the user's favourites collection while it holds no product. */
object ClassKind2 : CollectionAction
