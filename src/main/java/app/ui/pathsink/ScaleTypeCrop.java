/*
 * Declares a marker interface with no members and no behaviour.
 */
package app.ui.pathsink;

public interface ScaleTypeCrop {
}
