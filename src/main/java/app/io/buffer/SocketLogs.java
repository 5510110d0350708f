/*
 * Holds the shared logger for socket code and recognizes AssertionErrors whose message reports a
 * getsockname failure.
 */
package app.io.buffer;

import java.util.logging.Logger;

import app.codec.StringUtils2;

public abstract class SocketLogs {
   public static final Logger logger = Logger.getLogger("h00.O");

   public static final Logger getLogger() {
      return logger;
   }

   public static final boolean isGetsockNameFailure(AssertionError error) {
      // An error with no cause returns false, even when its message mentions getsockname.
      if(error.getCause() != null) {
         String message = error.getMessage();
         if(message != null ? StringUtils2.contains(message, "getsockname failed", false) : false) {
            return true;
         }
      }

      return false;
   }
}
