/*
 * Typed proxy over the sign-in service binder; SignInClient.asInterface creates it, and
 * SignInPendingResult sends its transactions through it.
 */
package signin;

import android.os.IBinder;

import internal.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {
   public SignInServiceProxy(IBinder binder, String descriptor, int type) {
      super(binder, descriptor, type);
   }
}
