/*
 * Writes a body using HTTP/1.1 chunked transfer encoding straight into the connection's buffered
 * sink. Each write with bytes emits one complete chunk. Close queues the zero-length terminator,
 * detaches the timeout and sets the stream state to 3. After close, both write and flush are
 * refused or skipped.
 */
package http.sink;

import app.buffer.Buffer2;
import app.buffer.ForwardingTimeout;
import app.buffer.RealBufferedSink;
import app.buffer.Sink;
import app.buffer.Timeout;

public final class ChunkedSink implements Sink {
   public final Http1Stream stream;
   public boolean closed;
   public final ForwardingTimeout timeout;

   public ChunkedSink(Http1Stream stream) {
      this.stream = stream;
      // Wrapping the raw sink's timeout lets close swap the delegate to NONE without replacing the
      // connection's own Timeout object.
      this.timeout = new ForwardingTimeout(((RealBufferedSink)stream.connection.sink).sink.timeout());
   }

   @Override
   public final void write2(Buffer2 source, long byteCount) {
      // Zero-byte writes are dropped on purpose, because a chunk of size 0 would end the body
      // early.
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else if (byteCount == 0L) {
      } else {
         RealBufferedSink sink = (RealBufferedSink)this.stream.connection.sink;
         if (sink.closed) {
            throw new IllegalStateException("closed");
         } else {
            // chunk header: size in hex followed by CRLF, then the data and a trailing CRLF
            sink.buffer.writeHexadecimal(byteCount);
            // Example: for 300 bytes the header is "12c", then CRLF, the 300 bytes and a closing
            // CRLF.
            sink.emitCompleteSegments();
            sink.writeUtf8("\r\n");
            sink.write2(source, byteCount);
            sink.writeUtf8("\r\n");
         }
      }
   }

   @Override
   public final Timeout timeout() {
      return this.timeout;
   }

   @Override
   public final synchronized void close() {
      if (!this.closed) {
         this.closed = true;
         // terminating zero-length chunk
         ((RealBufferedSink)this.stream.connection.sink).writeUtf8("0\r\n\r\n");
         ForwardingTimeout forwarding = this.timeout;
         // The old delegate's deadline and timeout are cleared so they no longer apply to the
         // connection once this body is done.
         Timeout previous = forwarding.delegate;
         forwarding.delegate = Timeout.NONE;
         previous.clearDeadline();
         previous.clearTimeout();
         this.stream.state = 3;
      }
   }

   @Override
   public final synchronized void flush() {
      // Once closed, flush does nothing, so the terminator queued by close is sent only when the
      // connection's sink is flushed elsewhere.
      if (!this.closed) {
         ((RealBufferedSink)this.stream.connection.sink).flush();
      }
   }
}
