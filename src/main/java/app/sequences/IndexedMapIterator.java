/*
 * Maps each source element through the owner's Function2, passing the element's zero-based
 * position and then the element, one element per next call.
 */
package app.sequences;

import java.util.Iterator;

import callbacks.Function2;

import collections.CollectionUtils;

public final class IndexedMapIterator implements Iterator, markers.ReadOnlyMarker {

    public final SourceSequence owner;

    public int index;
    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        var direction = (Function2) this.owner.direction;
        var idx = this.index++;
        // index is read, then incremented; once it wraps past Integer.MAX_VALUE to a negative
        // value, throwIndexOverflow is called before the source element is taken.
        if (idx < 0) {
            CollectionUtils.throwIndexOverflow();
            throw null;
        }
        return direction.invoke(idx, this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public IndexedMapIterator(SourceSequence owner) {
        this.owner = owner;
        this.iterator = ((Traversable) owner.source).iterator();
    }
}
