/*
 * Declares a single method, iterator, which the sequence types here implement.
 */
package app.sequences;

import java.util.Iterator;

public interface Traversable {
    Iterator iterator();
}
