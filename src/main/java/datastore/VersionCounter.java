/*
 * Holds an immutable long value. The static NativeSharedCounter is a single instance shared by all
 * VersionCounter objects.
 */
package datastore;

import androidx.datastore.core.NativeSharedCounter;

public final class VersionCounter {
    public static final NativeSharedCounter counter = new NativeSharedCounter();
    public final long value;

    public VersionCounter(long value) {
        this.value = value;
    }
}
