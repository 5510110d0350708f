/*
 * Presents an array of ByteString segments as a random-access list, with a parallel int directory
 * kept beside it for callers. Size and get read the segments array directly. contains, indexOf and
 * lastIndexOf reject any argument that is not a ByteString before handing the search to
 * IndexedList.
 */
package app.buffer;

import java.util.RandomAccess;

import collections.IndexedList;

import okio.ByteString;

public final class SegmentedByteString extends IndexedList implements RandomAccess {
    public final ByteString[] segments;
    /**
     * Stored as given, next to segments; nothing in this class reads it.
     */
    public final int[] directory;

    public SegmentedByteString(ByteString[] byteStringArr, int[] iArr) {
        super(0);
        segments = byteStringArr;
        directory = iArr;
    }

    @Override
    public final int getSize() {
        return segments.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteString argument answers false here, and -1 in indexOf and lastIndexOf, so the
        // inherited search only ever receives ByteString values.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        return segments[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
