/*
 * Buffers outgoing bytes for one HTTP/2 stream and sends them only as far as the stream's
 * flow-control window allows. write2 emits while at least 16384 bytes are buffered. flush emits
 * and flushes the connection until the buffer is empty. close sends the rest with end-of-stream,
 * or an empty end-of-stream frame, then wakes waiters and flushes. emitData reserves window under
 * the stream lock and writes outside it.
 */
package app.http2.stream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.TimeZone;

import app.buffer.Buffer2;
import app.buffer.Sink;
import app.buffer.Timeout;
import lorvonix.Durations;

public final class FlowControlSink implements Sink {
    public final Buffer2 buffer;
    public boolean closed;
    public final boolean outFinished;
    public final SelectionOption stream;

    public FlowControlSink(SelectionOption selectionOption, boolean z) {
        this.stream = selectionOption;
        this.outFinished = z;
        this.buffer = new Buffer2();
    }

    /**
     * With z true, end-of-stream goes only on the chunk that empties the buffer.
     */
    public final void emitData(boolean z) throws IOException {
        long min;
        boolean z2;
        SelectionOption selectionOption = this.stream;
        synchronized (selectionOption) {
            selectionOption.writeTimeout.enter();
            try {
                // Waits until the peer's flow-control window allows more bytes.
                while (selectionOption.writeBytesTotal >= selectionOption.writeBytesMaximum && !this.outFinished && !this.closed && selectionOption.getErrorCode$okhttp() == null) {
                    try {
                        selectionOption.wait();
                    } catch (InterruptedException unused) {
                        // The interrupt flag is restored before the exception is converted, so
                        // callers can still see it.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                }
            } finally {
                // checkTimeout runs in finally, so expiry is checked however the wait ends.
                selectionOption.writeTimeout.checkTimeout();
            }
            selectionOption.checkOutNotClosed$okhttp();
            // Example: a maximum of 65535, a total of 60000 and 10000 bytes buffered give min
            // 5535. The total becomes 65535, and z2 is false because not all of the buffer is
            // sent.
            min = Math.min(selectionOption.writeBytesMaximum - selectionOption.writeBytesTotal, this.buffer.size);
            selectionOption.writeBytesTotal += min;
            z2 = z && min == this.buffer.size;
        }
        this.stream.writeTimeout.enter();
        try {
            SelectionOption selectionOption2 = this.stream;
            // The write happens outside the stream lock and uses only the byte count reserved
            // above.
            selectionOption2.connection.writeData(selectionOption2.id, z2, this.buffer, min);
        } finally {
            this.stream.writeTimeout.checkTimeout();
        }
    }

    @Override
    public final void write2(Buffer2 buffer2, long j) throws IOException {
        TimeZone timeZone = Durations.zone;
        this.buffer.write2(buffer2, j);
        // Writes smaller than this stay buffered until flush or close.
        while (this.buffer.size >= 16384) {
            emitData(false);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override
    public final void close() throws IOException {
        boolean z;
        SelectionOption selectionOption = this.stream;
        TimeZone timeZone = Durations.zone;
        synchronized (selectionOption) {
            // A second close returns here and sends nothing more.
            if (this.closed) {
                return;
            }
            z = selectionOption.getErrorCode$okhttp() == null;
        }
        SelectionOption selectionOption2 = this.stream;
        if (!selectionOption2.sink.outFinished) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    emitData(true);
                }
            } else if (z) {
                selectionOption2.connection.writeData(selectionOption2.id, true, null, 0L);
            }
        }
        SelectionOption selectionOption3 = this.stream;
        synchronized (selectionOption3) {
            this.closed = true;
            // notifyAll wakes any writer waiting in emitData, which then sees closed and stops
            // waiting.
            selectionOption3.notifyAll();
        }
        this.stream.connection.flush();
        this.stream.cancelStreamIfNecessary$okhttp();
    }

    @Override
    public final void flush() throws IOException {
        SelectionOption selectionOption = this.stream;
        TimeZone timeZone = Durations.zone;
        synchronized (selectionOption) {
            selectionOption.checkOutNotClosed$okhttp();
        }
        while (this.buffer.size > 0) {
            emitData(false);
            this.stream.connection.flush();
        }
    }
}
