/*
 * Declares an empty interface; it requires nothing of implementers.
 */
package app.ui.pathsink;

public interface ScaleTypeSet {
}
