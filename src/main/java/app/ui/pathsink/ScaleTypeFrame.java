/*
 * Empty interface; implementers gain no methods or state from it.
 */
package app.ui.pathsink;

public interface ScaleTypeFrame {
}
