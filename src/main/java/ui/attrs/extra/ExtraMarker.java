package ui.attrs.extra;

/**
 * Marker interface with no members; implementing it adds no behaviour.
 */
public interface ExtraMarker {
}
