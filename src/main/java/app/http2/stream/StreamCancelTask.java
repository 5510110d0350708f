/*
 * Discards byteCount bytes from the source buffer and writes an RST_STREAM with CANCEL for
 * streamId. It then removes that id from the connection's streams, under the connection lock.
 */
package app.http2.stream;

import java.io.IOException;

import app.buffer.Buffer2;
import callbacks.Function0;
import core.Unit;
import okhttp3.internal.http2.ErrorCode;

public final class StreamCancelTask implements Function0 {
    public final int byteCount;
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer2 source;

    public StreamCancelTask(Http2Connection http2Connection, int i, Buffer2 buffer2, int i2, boolean z) {
        this.connection = http2Connection;
        this.streamId = i;
        this.source = buffer2;
        this.byteCount = i2;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int i = this.streamId;
        Buffer2 buffer2 = this.source;
        int i2 = this.byteCount;
        // An IOException at any step is ignored and the later steps are skipped. A failed skip
        // therefore sends no reset, and a failed reset leaves the stream registered.
        try {
            // Pushed data is discarded and the pushed stream is reset.
            buffer2.skip(i2);
            Http2Writer http2Writer = http2Connection.writer;
            http2Writer.rstStream(i, ErrorCode.CANCEL);
            synchronized (http2Connection) {
                http2Connection.streams.remove(i);
            }
        } catch (IOException unused) {
        }
        return Unit.INSTANCE;
    }
}
