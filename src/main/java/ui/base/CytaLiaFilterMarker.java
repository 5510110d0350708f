/*
 * Member-less interface that extends nothing, used only as a type.
 */
package ui.base;

public interface CytaLiaFilterMarker {
}
