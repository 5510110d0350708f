/*
 * Binder interface whose two callbacks each deliver the Status of a sign-in or a revoke call.
 */
package signin;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
   void onRevokeResult(Status status);

   void onSignInResult(Status status);
}
