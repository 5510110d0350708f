/*
 * Stands for an empty indexed container: getChild returns the shared EMPTY instance for any index,
 * and iterator returns the shared EmptyIterator instance.
 */
package app.sequences;

import java.util.Iterator;

public final class EmptyIterable implements Traversable, IndexedIterable {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final Traversable getChild(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return collections.EmptyIterator.INSTANCE;
    }
}
