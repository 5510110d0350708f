/*
 * Serves eight kinds of source through one iterator, chosen by kind. Kind 0 is another iterator
 * with leading elements skipped. Kinds 1 to 4 are byte, int, long and short arrays, each element
 * wrapped in a new core.UnsignedByte, UnsignedInt, UnsignedLong or UnsignedShort. Kind 5 is the
 * entries of a DatePickerState, kind 6 the values of a SparseArray, and any other kind the
 * children of a ViewGroup. index is the shared cursor: it counts up from zero for the array,
 * SparseArray and ViewGroup kinds, holds the count still to skip for kind 0, and holds the count
 * still to return for kind 5. Only the ViewGroup kind supports remove.
 */
package app.sequences;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import descriptors.DatePickerState;

public final class MultiIterator implements Iterator, markers.ReadOnlyMarker {

    public final int kind;
    public final Object source;
    public int index;

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                // Skip the leading elements still counted in index before answering.
                var iter = (Iterator) this.source;
                while (this.index > 0 && iter.hasNext()) {
                    iter.next();
                    this.index--;
                }
                return iter.hasNext();
            }
            case 1:
                return this.index < ((byte[]) this.source).length;
            case 2:
                return this.index < ((int[]) this.source).length;
            case 3:
                return this.index < ((long[]) this.source).length;
            case 4:
                return this.index < ((short[]) this.source).length;
            case 5:
                // Stays true until next has counted index down to zero; next has no bounds check
                // of its own for this kind.
                return this.index > 0;
            case 6:
                return this.index < ((SparseArray<?>) this.source).size();
            default:
                return this.index < ((ViewGroup) this.source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                var iter = (Iterator) this.source;
                // Skipping is repeated here so next works without a prior hasNext; with index 2
                // over a, b, c, the first call discards a and b and returns c, and an exhausted
                // source fails in its own next.
                while (this.index > 0 && iter.hasNext()) {
                    iter.next();
                    this.index--;
                }
                return iter.next();
            }
            case 1: {
                int i = this.index;
                byte[] bArr = (byte[]) this.source;
                // Past the end this throws NoSuchElementException carrying the index, and index is
                // not advanced.
                if (i >= bArr.length) {
                    throw new NoSuchElementException(String.valueOf(this.index));
                }
                this.index = i + 1;
                byte b = bArr[i];
                return new core.UnsignedByte(b);
            }
            case 2: {
                int i = this.index;
                int[] iArr = (int[]) this.source;
                if (i >= iArr.length) {
                    throw new NoSuchElementException(String.valueOf(this.index));
                }
                this.index = i + 1;
                int i6 = iArr[i];
                return new core.UnsignedInt(i6);
            }
            case 3: {
                int i = this.index;
                long[] jArr = (long[]) this.source;
                if (i >= jArr.length) {
                    throw new NoSuchElementException(String.valueOf(this.index));
                }
                this.index = i + 1;
                long j = jArr[i];
                return new core.UnsignedLong(j);
            }
            case 4: {
                int i = this.index;
                short[] sArr = (short[]) this.source;
                if (i >= sArr.length) {
                    throw new NoSuchElementException(String.valueOf(this.index));
                }
                this.index = i + 1;
                short s = sArr[i];
                return new core.UnsignedShort(s);
            }
            case 5: {
                // index counts down the remaining entries; they are returned from first to last.
                var dpState = (DatePickerState) this.source;
                // With c = 3 the reads are e[0], e[1], e[2], leaving index at 0 so hasNext turns
                // false.
                int i = dpState.c - this.index--;
                return dpState.e[i];
            }
            case 6:
                // valueAt reads by position, so values come out in ascending key order.
                return ((SparseArray<?>) this.source).valueAt(this.index++);
            default: {
                View childAt = ((ViewGroup) this.source).getChildAt(this.index++);
                // A position past the last child gives null, which is reported as
                // IndexOutOfBoundsException after index has already moved on.
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                return childAt;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // Removes the child last returned and steps index back so the child that slides into
            // its place is not skipped; after next returned child 2, index is 3, and remove
            // deletes child 2 and sets index to 2.
            default:
                ((ViewGroup) this.source).removeViewAt(--this.index);
        }
    }

    public MultiIterator(IdentityTransformer transformer) {
        this.kind = 0;
        this.source = transformer.sequence.iterator();
        // count is the number of leading elements to skip, dropped lazily by the first hasNext or
        // next.
        this.index = transformer.count;
    }

    public MultiIterator(DatePickerState dpState) {
        super();
        this.kind = 5;
        this.source = dpState;
        this.index = dpState.c;
    }

    public MultiIterator(int i, Object obj) {
        // index keeps its default of 0, the start position for the array, SparseArray and
        // ViewGroup kinds.
        this.kind = i;
        this.source = obj;
    }
}
