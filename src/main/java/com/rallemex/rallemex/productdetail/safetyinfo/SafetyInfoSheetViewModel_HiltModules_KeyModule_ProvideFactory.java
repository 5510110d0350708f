/*
 * Wraps KeyModule's Boolean in a Provider. All callers get the single shared instance from
 * InstanceHolder.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

import unnamed.Provider;

public final class SafetyInfoSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Autoboxes the true from KeyModule.provide.
    return provide();
  }

  public static SafetyInfoSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Always returns the same instance, created when the holder class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SafetyInfoSheetViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SafetyInfoSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SafetyInfoSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
