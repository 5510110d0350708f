/*
 * Writes a body as-is, with no framing, straight through to the connection's buffered sink. Close
 * writes and flushes nothing. It only detaches the timeout and sets the stream state to 3, and
 * after that, writes throw and flushes are skipped.
 */
package http.sink;

import app.buffer.Buffer2;
import app.buffer.ForwardingTimeout;
import app.buffer.RealBufferedSink;
import app.buffer.Sink;
import app.buffer.Timeout;

import lorvonix.Checks;

public final class DirectSink implements Sink {
   public final Http1Stream stream;
   public boolean closed;
   public final ForwardingTimeout timeout;

   public DirectSink(Http1Stream stream) {
      this.stream = stream;
      this.timeout = new ForwardingTimeout(((RealBufferedSink)stream.connection.sink).sink.timeout());
   }

   @Override
   public final void write2(Buffer2 source, long byteCount) {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         // byteCount is checked against the source's size before anything is copied.
         Checks.checkOffsetAndCount(source.size, 0L, byteCount);
         ((RealBufferedSink)this.stream.connection.sink).write2(source, byteCount);
      }
   }

   @Override
   public final Timeout timeout() {
      return this.timeout;
   }

   @Override
   public final void close() {
      if (!this.closed) {
         this.closed = true;
         // Swapping in NONE and clearing the old delegate stops this body's timeout from applying
         // to the connection afterwards.
         ForwardingTimeout forwarding = this.timeout;
         Timeout previous = forwarding.delegate;
         forwarding.delegate = Timeout.NONE;
         previous.clearDeadline();
         previous.clearTimeout();
         this.stream.state = 3;
      }
   }

   @Override
   public final void flush() {
      if (!this.closed) {
         ((RealBufferedSink)this.stream.connection.sink).flush();
      }
   }
}
