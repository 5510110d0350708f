/*
 * Serves a TimeoutWatchdog by closing the wrapped socket and by building the
 * SocketTimeoutException for a timeout, keeping any given cause. A failed close is logged as a
 * warning instead of thrown. An AssertionError is logged only when SocketLogs classes it as a
 * getsockname failure, and is rethrown otherwise.
 */
package app.io.buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import app.buffer.TimeoutWatchdog;

public final class SocketCloser extends TimeoutWatchdog {
   public final Socket socket;

   public SocketCloser(Socket socket) {
      this.socket = socket;
   }

   @Override
   public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException exception = new SocketTimeoutException("timeout");
      if(cause != null) {
         exception.initCause(cause);
      }

      return exception;
   }

   @Override
   public final void closeSocket() {
      Socket socket = this.socket;

      try {
         socket.close();
         return;
      } catch (Exception e) {
         SocketLogs.getLogger().log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } catch (AssertionError e) {
         if(!SocketLogs.isGetsockNameFailure(e)) {
            throw e;
         }
         SocketLogs.getLogger().log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      }
   }
}
