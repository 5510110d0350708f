/*
 * Writes a window update for streamId with windowIncrement through the connection's writer, and on
 * IOException closes the whole connection with PROTOCOL_ERROR.
 */
package app.http2.stream;

import java.io.IOException;

import callbacks.Function0;
import core.Unit;
import okhttp3.internal.http2.ErrorCode;

public final class WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final long windowIncrement;

    public WindowUpdateTask(Http2Connection http2Connection, int i, long j) {
        this.connection = http2Connection;
        this.streamId = i;
        this.windowIncrement = j;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int i = this.streamId;
        long j = this.windowIncrement;
        try {
            Http2Writer http2Writer = http2Connection.writer;
            http2Writer.windowUpdate(i, j);
        } catch (IOException e) {
            // A failed update closes the connection, not just the stream, and passes the exception
            // along.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
