/*
 * Marker interface with no members, used only as a type.
 */
package app.ui.actions2;

public interface CytaLiaEvent {
}
