/*
 * Interface with no members, used only as a type marker.
 */
package app.ui.pathsink;

public interface ScaleTypeMarker {
}
