/*
 * Runs one of three cleanup actions for an HTTP/2 stream when invoked, chosen by kind. Kind 1 only
 * removes the stream id from the connection's streams, under the connection lock. Every other kind
 * first writes an RST_STREAM with CANCEL and then removes the id. The List-taking constructor
 * always sets kind 2, which falls to the default branch.
 */
package app.http2.stream;

import java.io.IOException;
import java.util.List;

import callbacks.Function0;
import core.Unit;
import okhttp3.internal.http2.ErrorCode;

public final class ConnectionTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final int kind;

    public ConnectionTask(Http2Connection http2Connection, int i, Object obj, int i2) {
        this.kind = i2;
        this.connection = http2Connection;
        this.streamId = i;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection;
        switch (this.kind) {
            case 0:
                http2Connection = this.connection;
                int i = this.streamId;
                try {
                    Http2Writer http2Writer = http2Connection.writer;
                    // If rstStream throws IOException, the removal below is skipped and the
                    // exception is dropped, so the stream stays in streams.
                    http2Writer.rstStream(i, ErrorCode.CANCEL);
                    // Every removal from streams in this class holds the connection's monitor.
                    synchronized (http2Connection) {
                        http2Connection.streams.remove(i);
                    }
                    break;
                } catch (IOException unused) {
                }
                break;
            case 1:
                http2Connection = this.connection;
                int i2 = this.streamId;
                synchronized (http2Connection) {
                    http2Connection.streams.remove(i2);
                }
                break;
            default:
                http2Connection = this.connection;
                int i3 = this.streamId;
                try {
                    Http2Writer http2Writer2 = http2Connection.writer;
                    http2Writer2.rstStream(i3, ErrorCode.CANCEL);
                    synchronized (http2Connection) {
                        http2Connection.streams.remove(i3);
                    }
                    break;
                } catch (IOException unused2) {
                }
                break;
        }
        // Every kind returns Unit, so the caller cannot tell whether the reset was written.
        return Unit.INSTANCE;
    }

    public ConnectionTask(Http2Connection http2Connection, int i, List list, boolean z) {
        this.kind = 2;
        this.connection = http2Connection;
        this.streamId = i;
    }
}
