/*
 * Forwarding source that gives back one open hold on a registry entry the first time it is closed.
 * Later closes still close the wrapped source but leave the count alone.
 */
package app.pool;

import app.buffer.ForwardingSource;
import app.buffer.Source;

public final class CountedCloseable extends ForwardingSource {

    public boolean closed;
    public final EntryRegistry owner;
    public final CallbackWrapper entry;

    public CountedCloseable(Source source, EntryRegistry owner, CallbackWrapper entry) {
        super(source);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void close() {
        super.close();
        // The closed flag stops a repeated close from decrementing the count twice.
        if (!closed) {
            closed = true;
            // Drop this hold on the entry; once none remain and it is flagged, the owner removes it.
            EntryRegistry outerType = owner;
            // The decrement, the pending check and the removal happen together under the owner's
            // lock.
            synchronized (outerType) {
                CallbackWrapper callbackWrapper = entry;
                --callbackWrapper.openCount;
                if (callbackWrapper.openCount == 0 && callbackWrapper.removalPending) {
                    outerType.removeEntry(callbackWrapper);
                }
            }
            return;

        }
    }
}
