/*
 * Marker interface with no methods.
 */
package model.marker;

public interface ModelMarker {
}
