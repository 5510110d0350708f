/*
 * Declares a byte destination. write2 receives a Buffer2 and a count j, and close and flush are
 * redeclared without IOException so callers need not catch it.
 */
package app.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    void write2(Buffer2 buffer, long j);

    @Override
    void flush();

    Timeout timeout();
}
