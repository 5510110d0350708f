/*
 * Empty interface with no members; only its type is used.
 */
package app.marker;

public interface Marker {
}
