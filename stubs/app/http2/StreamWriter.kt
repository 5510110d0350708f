// Stand-in for the HTTP/2 client's internal connection writer (a renamed library internal): only
// the members DispatchThunk's ping branch calls. Sends nothing.
package app.http2

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamWriter(val frameWriter: FrameWriter) {
    var closedWith: ErrorCode? = null

    fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        closedWith = connectionCode
    }

    interface FrameWriter {
        fun sendPing(payload1: Int, payload2: Int, ack: Boolean)
    }
}
