package app.component

/**
 * A favourite icon as FavoriteIcons keeps it: every entry in favoriteIcons implements it, and its
 * product code decides whether the icon is selected.
 */
interface ComponentMarker {
    val productId: String
}
