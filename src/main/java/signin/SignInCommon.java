/*
 * Clears the stored sign-in data and the registered API clients. If the shared client set has any
 * entry, it throws before ApiManager.reset is reached.
 */
package signin;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

import api.ApiManager;
import googleapi.ApiClient;
import logging.Logger;

public abstract class SignInCommon {
   public static final Logger logger = new Logger("GoogleSignInCommon", new String[0]);

   public static void clearClients(Context context) {
      ByteStoreAction.getInstance(context).clear();
      Set clients = ApiClient.ALL_CLIENTS;
      synchronized(clients) {
      }
      Iterator iterator = clients.iterator();
      // Any registered client is not supported here.
      if (iterator.hasNext()) {
         iterator.next();
         throw new UnsupportedOperationException();
      }
      ApiManager.reset();
   }
}
