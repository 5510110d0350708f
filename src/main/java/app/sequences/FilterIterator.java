/*
 * Yields the source's leading elements for as long as the owner's predicate keeps returning true.
 * The predicate is the owner's direction field, cast to Function1, and elements are fetched at
 * most one ahead of the caller.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import callbacks.Function1;

public final class FilterIterator implements Iterator, markers.ReadOnlyMarker {

    public final SourceSequence owner;

    /**
     * -1 means nothing is fetched yet, 1 means current holds an accepted element, and 0 means
     * iteration has ended for good.
     */
    public int state = -1;
    public Object current;
    public final Iterator iterator;

    // Looks at the next element only; the first one failing the predicate ends the iteration.
    public final void advance() {
        Iterator iterator = this.iterator;
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) ((Function1) this.owner.direction).invoke(next)).booleanValue() == true) {
                this.state = 1;
                this.current = next;
                return;
            }
        }
        // State 0 is final, because hasNext and next only call advance from -1; e.g. with a
        // predicate x < 3 over 1, 2, 5, 1 the output is 1, 2.
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        Object obj;
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        obj = this.current;
        this.current = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public FilterIterator(SourceSequence owner) {
        this.owner = owner;
        this.iterator = ((Traversable) owner.source).iterator();
        this.state = -1;
    }
}
