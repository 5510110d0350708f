/*
 * Extends Traversable with getChild, which returns a child Traversable for an int index.
 */
package app.sequences;

public interface IndexedIterable extends Traversable {
    Traversable getChild(int i);
}
