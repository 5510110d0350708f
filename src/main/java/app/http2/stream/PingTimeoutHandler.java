/*
 * Reacts to a stream timeout by cancelling the stream. Unless a ping is still unanswered, it also
 * counts a new ping, sets a pong deadline one second ahead, and schedules a ping task on the
 * connection's task runner. checkTimeout turns an expired timeout into a SocketTimeoutException.
 */
package app.http2.stream;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.buffer.AsyncTimeout;
import app.dispatch.DispatchThunk;
import okhttp3.internal.http2.ErrorCode;
import tasks.TaskRunner;

public final class PingTimeoutHandler extends AsyncTimeout {
    public final SelectionOption stream;

    public PingTimeoutHandler(SelectionOption selectionOption) {
        this.stream = selectionOption;
    }

    @Override
    public final IOException newTimeoutException(IOException iOException) {
        // The given cause is dropped, so callers always get a plain timeout exception.
        return new SocketTimeoutException("timeout");
    }

    @Override
    public final void timedOut() {
        this.stream.close(ErrorCode.CANCEL);
        Http2Connection http2Connection = this.stream.connection;
        synchronized (http2Connection) {
            long j = http2Connection.pongsReceived;
            long j2 = http2Connection.pingsSent;
            // An earlier ping is still awaiting its pong.
            if (j < j2) {
                return;
            }
            // Example: with pingsSent 3 and pongsReceived 3, pingsSent becomes 4 and the deadline
            // is set one second from now.
            http2Connection.pingsSent = j2 + 1;
            http2Connection.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        TaskRunner.schedule(http2Connection.taskRunner, androidx.datastore.preferences.protobuf.F.r(new StringBuilder(), http2Connection.hostname, " ping"), new DispatchThunk(29, http2Connection));
    }

    public final void checkTimeout() throws IOException {
        if (exit()) {
            throw newTimeoutException(null);
        }
    }
}
