/*
 * Lazily applies the owning TransformSequence's transformer to each element of its sequence, one
 * transformer call per next. hasNext defers to the source iterator, and remove is refused.
 */
package app.sequences;

import java.util.Iterator;

public final class MapIterator implements Iterator, markers.ReadOnlyMarker {
    public final TransformSequence owner;
    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.owner.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public MapIterator(TransformSequence owner) {
        this.owner = owner;
        this.iterator = owner.sequence.iterator();
    }
}
