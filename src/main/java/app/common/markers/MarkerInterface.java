package app.common.markers;

/**
 * Declares an empty marker interface with no methods to implement.
 */
public interface MarkerInterface {
}
