/*
 * Marker interface with no members; it declares nothing an implementer must provide.
 */
package app.events;

public interface NavigationEvent {
}
