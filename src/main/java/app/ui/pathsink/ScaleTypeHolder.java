/*
 * Marker interface only, with no methods for implementers to provide.
 */
package app.ui.pathsink;

public interface ScaleTypeHolder {
}
