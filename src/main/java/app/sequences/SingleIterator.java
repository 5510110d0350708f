/*
 * Yields exactly one element. pending starts true, the first next clears it and returns the
 * element, and any later next throws NoSuchElementException; hasNext simply reports pending for
 * every kind. Kinds 0 and 1 return the stored object itself, and any other kind returns the value
 * field of the stored ValueHolder, read when next runs. remove always throws, with no message for
 * kind 1.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleIterator implements Iterator, markers.ReadOnlyMarker {
    public final int kind;
    public final Object value;
    public boolean pending;

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.pending;
            case 1:
                return pending;
            default:
                return pending;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (!this.pending) {
                    throw new NoSuchElementException();
                }
                this.pending = false;
                return this.value;
            case 1:
                if (!this.pending) {
                    throw new NoSuchElementException();
                }
                this.pending = false;
                return value;
            default:
                if (!this.pending) {
                    throw new NoSuchElementException();
                }
                this.pending = false;
                // The cast happens only here, so a stored object that is not a ValueHolder fails
                // on the first next rather than at construction.
                return ((values.ValueHolder) this.value).value;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public SingleIterator(int i, Object obj) {
        this.kind = i;
        this.value = obj;
        this.pending = true;
    }
}
