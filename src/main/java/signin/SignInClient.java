/*
 * Client for the remote sign-in service. The constructor merges any given GoogleSignInOptions with
 * the container's scopes, gives the result a fresh log session id, and adjusts the scope set. It
 * stores the result in signInOptions, which SignInPendingResult sends with every request. The
 * overrides supply the descriptor, the start action, the minimum version and the binder wrapping
 * that the ServiceClient base uses to connect.
 */
package signin;

import app.support.ComponentContainer;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import api.ConnectionListener;
import authoptions.OptionsBuilder;
import gms.ServiceClient;
import internal.SessionIds;

public final class SignInClient extends ServiceClient {
   public final GoogleSignInOptions signInOptions;

   public SignInClient(Context context, Looper looper, ComponentContainer container, GoogleSignInOptions options, ConnectionListener listener, ConnectionListener otherListener) {
      super(context, looper, 91, container, listener, otherListener, 0);
      Set requestedScopes = (Set)container.scopes;
      OptionsBuilder builder;
      // Copies each field of the given options into the builder; with null options it starts from
      // empty scopes and extensions.
      if (options != null) {
         builder = new OptionsBuilder();
         builder.scopes = new HashSet<>();
         builder.extensions = new HashMap<>();
         // A new HashSet copy, so the scope additions and removals below do not change the
         // caller's options.
         builder.scopes = new HashSet<>(options.b);
         builder.serverAuthCodeRequested = options.e;
         builder.forceCodeForRefreshToken = options.f;
         builder.idTokenRequested = options.d;
         builder.serverClientId = options.g;
         builder.account = options.c;
         builder.hostedDomain = options.h;
         builder.extensions = GoogleSignInOptions.e(options.i);
         builder.logSessionId = options.j;
      } else {
         builder = new OptionsBuilder();
         builder.scopes = new HashSet<>();
         builder.extensions = new HashMap<>();
      }

      // Always replaces any copied logSessionId with a new one.
      builder.logSessionId = SessionIds.newId();
      if (!requestedScopes.isEmpty()) {
         // Adds each container scope; moreScopes is empty, so the addAll adds nothing.
         for (Scope scope : (Set<Scope>)requestedScopes) {
            Scope[] moreScopes = new Scope[0];
            HashSet scopes = builder.scopes;
            scopes.add(scope);
            scopes.addAll(Arrays.asList(moreScopes));
         }
      }

      HashSet scopes = builder.scopes;
      // GoogleSignInOptions.m is removed only when GoogleSignInOptions.n is also present; m on its
      // own stays.
      if (scopes.contains(GoogleSignInOptions.n)) {
         Scope removable = GoogleSignInOptions.m;
         if (scopes.contains(removable)) {
            scopes.remove(removable);
         }
      }

      // Example: an id token requested with an account set and no scopes skips the add; with no
      // account, or with any scope present, GoogleSignInOptions.l is added.
      if (builder.idTokenRequested && (builder.account == null || !scopes.isEmpty())) {
         scopes.add(GoogleSignInOptions.l);
      }

      this.signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), builder.account, builder.idTokenRequested, builder.serverAuthCodeRequested, builder.forceCodeForRefreshToken, builder.serverClientId, builder.hostedDomain, builder.extensions, builder.logSessionId);
   }

   @Override
   public final int getMinApkVersion() {
      return 12451000;
   }

   @Override
   public final IInterface asInterface(IBinder binder) {
      // A null binder gives null; a binder in the same process that already holds a
      // SignInServiceProxy is returned as is, and any other binder is wrapped in a new proxy.
      if (binder == null) {
         return null;
      }
      IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
      if (local instanceof SignInServiceProxy) {
         return (SignInServiceProxy)local;
      }
      return new SignInServiceProxy(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService", 0);
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.auth.api.signin.internal.ISignInService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.auth.api.signin.service.START";
   }
}
