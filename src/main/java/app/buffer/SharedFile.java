/*
 * Shares one RandomAccessFile among handles by reference counting. The ReentrantLock guards closed
 * and openCount, and the object's monitor guards file operations. newHandle refuses once the file
 * is closed, and close sets closed but only closes the file when openCount is zero. size rejects
 * calls after close and then reads the length under the monitor.
 */
package app.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedFile implements Closeable {
    public int openCount;
    public final RandomAccessFile file;
    public boolean closed;
    public final ReentrantLock lock = new ReentrantLock();

    public SharedFile(RandomAccessFile file) {
        this.file = file;
    }

    public final FileHandle newHandle(long position) {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // The count rises while the lock is held, so a concurrent close either sees closed
            // first or sees the new handle counted.
            ++openCount;
        } finally {
            lock.unlock();
        }
        // The handle is built outside the lock, and its count is already recorded.
        return new FileHandle(this, position);
    }

    @Override
    public final void close() {
        try {
            lock.lock();
            try {
                if (closed) return;
                closed = true;
                // the file stays open while handles are still using it
                if (openCount != 0) return;
            } finally {
                lock.unlock();
            }
            // This is the same monitor size uses, so closing the file never overlaps a length
            // read.
            synchronized (this) {
                file.close();
            }
        } catch (Throwable t) {
            // close() declares no checked exceptions, so an IOException from file.close is
            // rethrown unchanged instead of wrapped.
            throw rethrowUnchecked(t);
        }
    }

    public final long size() throws IOException {
        ReentrantLock lk = this.lock;
        lk.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lk.unlock();
        }
        long fileSize;
        synchronized (this) {
            fileSize = this.file.length();
        }
        return fileSize;
    }

    /**
     * Because of erasure, the cast to E is not checked, so any Throwable, checked or not, is
     * thrown as is. The RuntimeException return type only lets callers write "throw".
     */
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
