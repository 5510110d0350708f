/*
 * An element that exposes its name through getName.
 */
package app.model5;

import descriptors.Element;

public interface ModelNameProvider extends Element {
    String getName();
}
