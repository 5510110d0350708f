package app.component;

/**
 * Marker interface with no methods; FavoriteIcons casts each icon view to it, so every entry in
 * iconViews must implement it.
 */
public interface ComponentMarker {
}
