/*
 * Marker interface with no members; implementing it adds only the type.
 */
package app.events;

public interface ActionMarker {
}
