package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import auth.AuthApis;
import gms.DefaultLoader;
import googleapi.ApiClient;
import googleapi.RemoteClient;
import internal.BaseProxy;
import internal.ParcelCodec;

/**
 * Completed by SignInCallbacksStub.
 */
public final class SignInPendingResult extends BasePendingResult {
   public final int requestType;

   /**
    * requestType picks both the transaction code and the callback type: 0 for sign-in, anything
    * else for revoke.
    */
   public SignInPendingResult(ApiClient client, int requestType) {
      super(client);
      this.requestType = requestType;
      DefaultLoader.checkNotNull(client, "GoogleApiClient must not be null");
      DefaultLoader.checkNotNull(AuthApis.SIGN_IN_API, "Api must not be null");
   }

   @Override
   public final Result createFailedResult(Status status) {
      int type = this.requestType;
      return status;
   }

   public final void startRequest(RemoteClient client) {
      switch(this.requestType) {
      case 0: {
         SignInClient signInClient = (SignInClient)client;
         BaseProxy proxy = (SignInServiceProxy)signInClient.getService();
         SignInCallbacksStub callbacks = new SignInCallbacksStub(this, 0);
         GoogleSignInOptions options = signInClient.signInOptions;
         // The callback binder is written before the options, and the service reads the parcel in
         // that same order.
         Parcel parcel = proxy.obtainParcel();
         int marker = ParcelCodec.marker;
         parcel.writeStrongBinder(callbacks);
         ParcelCodec.writeParcelable(parcel, options);
         proxy.transact(102, parcel);
         return;
      }
      // Every type other than 0 takes this revoke path with code 103 and a type 1 callback stub.
      default: {
         SignInClient signInClient = (SignInClient)client;
         BaseProxy proxy = (SignInServiceProxy)signInClient.getService();
         SignInCallbacksStub callbacks = new SignInCallbacksStub(this, 1);
         GoogleSignInOptions options = signInClient.signInOptions;
         Parcel parcel = proxy.obtainParcel();
         int marker = ParcelCodec.marker;
         parcel.writeStrongBinder(callbacks);
         ParcelCodec.writeParcelable(parcel, options);
         proxy.transact(103, parcel);
         return;
      }
      }
   }

   public final void setFailedResult(Status status) {
      // The check passes only when status.a is above zero; with 0 or less it rejects the status
      // before any result is set.
      DefaultLoader.checkArgument("Failed result must not be success", !(status.a <= 0));
      this.setResult(this.createFailedResult(status));
   }
}
