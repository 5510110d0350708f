/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.ui.pathsink;

public interface ScaleTypeInset {
}
