/*
 * Declares a byte source that reads into a Buffer2 and has a timeout.
 */
package app.buffer;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
