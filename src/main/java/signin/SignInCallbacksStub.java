/*
 * Binder endpoint that receives the sign-in service's replies and passes each Status on to a
 * SignInPendingResult. onTransact unpacks the parcel for codes 102 and 103 and calls the matching
 * callback. Each callback completes the pending result only when resultType matches it: 0 for
 * sign-in, 1 for revoke. SignInPendingResult creates one stub per request with its own type.
 */
package signin;

import android.os.Parcel;

import app.receivers.BinderStub;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import internal.ParcelCodec;

public final class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
   public final int resultType;
   public final SignInPendingResult pendingResult;

   public SignInCallbacksStub(SignInPendingResult pendingResult, int resultType) {
      // The descriptor string must match the interface name the remote service uses for its
      // callbacks.
      super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 2);
      this.resultType = resultType;
      this.pendingResult = pendingResult;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      switch(code) {
      case 101: {
         GoogleSignInAccount account = (GoogleSignInAccount)ParcelCodec.createParcelable(data, GoogleSignInAccount.CREATOR);
         Status status = (Status)ParcelCodec.createParcelable(data, Status.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         throw new UnsupportedOperationException();
      }
      case 102: {
         Status status = (Status)ParcelCodec.createParcelable(data, Status.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         this.onSignInResult(status);
         break;
      }
      case 103: {
         Status status = (Status)ParcelCodec.createParcelable(data, Status.CREATOR);
         ParcelCodec.enforceNoDataAvail(data);
         this.onRevokeResult(status);
         break;
      }
      // Unknown codes return false without writing a reply.
      default:
         return false;
      }

      // Written only after the callback returns normally; an exception from a callback skips it.
      reply.writeNoException();
      return true;
   }

   @Override
   public void onRevokeResult(Status status) {
      // A stub made with type 1 by a revoke request completes its result here; calling
      // onSignInResult on that same stub throws instead.
      switch(this.resultType) {
      case 1:
         this.pendingResult.setResult(status);
         return;
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public void onSignInResult(Status status) {
      switch(this.resultType) {
      case 0:
         this.pendingResult.setResult(status);
         return;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
