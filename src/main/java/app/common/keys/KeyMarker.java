package app.common.keys;

/**
 * Declares an empty marker interface with no methods to implement.
 */
public interface KeyMarker {
}
