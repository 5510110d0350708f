/*
 * Singleton callback whose invoke returns the value held by SharedState.lazyInstance, cast to
 * SharedState.
 */
package app.shared;

import state.SharedState;

import kotlin.jvm.functions.Function0;

public final class SharedStateSupplier implements Function0 {
   public static final SharedStateSupplier instance = new SharedStateSupplier();

   @Override
   public final Object invoke() {
      IdentityTransformer transformer = IdentityTransformer.instance;
      return (SharedState) SharedState.lazyInstance.getValue();
   }
}
